package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.robinhood.ticker.TickerView;

public class TickerAnimatorListener extends AnimatorListenerAdapter {
    public final TickerView ticker;

    public TickerAnimatorListener(TickerView ticker) {
        this.ticker = ticker;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TickerView.a(this.ticker).e();
        TickerView.b(this.ticker);
        this.ticker.invalidate();
    }
}
