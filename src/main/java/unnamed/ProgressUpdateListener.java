/*
 * Runs once per animator frame and moves the JsWebActivity loading bar in a straight line from the
 * progress captured at construction toward the top.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tools.congcong.view.JsWebActivity;

/**
 * Animates the progress bar from its current value up to 100.
 */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final JsWebActivity activity;
    public final int startProgress;

    public ProgressUpdateListener(JsWebActivity activity, int mCurProgress) {
        this.activity = activity;
        this.startProgress = mCurProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // A start of 40 at fraction 0.5 gives 40 + 60 * 0.5 = 70. The int cast truncates, so the
        // bar reads 100 only at fraction 1.
        int progress = (int) (startProgress + (100 - startProgress) * fraction);
        JsWebActivity.getLoadingBar(activity).setProgress(progress);
    }
}
