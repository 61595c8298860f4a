/*
 * Moves the activity's animated progress bar linearly from the start value given at construction
 * up to 100 as the animation fraction goes from 0 to 1.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tools.congcong.view.SecondWebActivity;

/**
 * Animates the progress bar from its current value up to 100.
 */
public class SecondWebProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final SecondWebActivity activity;
    public final int startProgress;

    public SecondWebProgressListener(SecondWebActivity activity, int mCurProgress) {
        this.activity = activity;
        this.startProgress = mCurProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // Example: a start of 40 at fraction 0.5 gives 40 + 60 * 0.5 = 70; the cast truncates any
        // fraction of a step.
        int progress = (int) (startProgress + (100 - startProgress) * fraction);
        SecondWebActivity.getAnimProgressBar(activity).setProgress(progress);
    }
}
