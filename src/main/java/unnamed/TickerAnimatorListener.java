/*
 * When a ticker animation ends, calls the ticker's internal column-manager and relayout hooks by
 * name, then invalidates the view so it is redrawn after those updates.
 */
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
        // the column manager's onAnimationEnd and checkForRelayout, which TickerView keeps private
        SdkMembers.call(SdkMembers.get(TickerView.class, this.ticker, "columnManager"), "onAnimationEnd");
        SdkMembers.call(this.ticker, "checkForRelayout");
        this.ticker.invalidate();
    }
}
