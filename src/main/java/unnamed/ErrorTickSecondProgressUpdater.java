package unnamed;

import android.animation.ValueAnimator;

import com.tools.congcong.untils.ErrorTickView;

/**
 * Grows the second diagonal of the cross with the animator's value.
 */
public class ErrorTickSecondProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ErrorTickView view;

    public ErrorTickSecondProgressUpdater(ErrorTickView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ErrorTickView.setSecondProgress(view, (Float) animation.getAnimatedValue());
        view.invalidate();
    }
}
