/*
 * Animator listener that copies each frame's animated fraction into the load view, then
 * invalidates the view so the next draw uses the new value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.cz.library.widget.LoadView;

public class LoadViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadView view;

    public LoadViewAnimatorListener(LoadView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        LoadView.setFraction(view, animation.getAnimatedFraction());
        view.invalidate();
    }
}
