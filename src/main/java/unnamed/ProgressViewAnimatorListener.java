/*
 * Copies each frame's animated value straight into the ProgressView, with no scaling.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.cz.library.widget.ProgressView;

/**
 * Moves the progress view to each animated value.
 */
public class ProgressViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressView view;

    public ProgressViewAnimatorListener(ProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that yields Integer values, such as one built with ofInt.
        // Float values would throw ClassCastException here.
        view.setCurrentValue((Integer) animation.getAnimatedValue());
    }
}
