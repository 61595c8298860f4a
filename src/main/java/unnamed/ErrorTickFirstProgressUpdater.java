package unnamed;

import android.animation.ValueAnimator;

import com.tools.congcong.untils.ErrorTickView;

/**
 * Grows the first diagonal of the cross with the animator's value.
 */
public class ErrorTickFirstProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ErrorTickView view;

    public ErrorTickFirstProgressUpdater(ErrorTickView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ErrorTickView.setFirstProgress(view, (Float) animation.getAnimatedValue());
        view.invalidate();
    }
}
