/*
 * Animator listener that moves the activity's progress bar from a starting value toward 100 as the
 * animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tools.congcong.view.SecondUpDateWebActivity;

public class WebProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SecondUpDateWebActivity activity;
    public final int startProgress;

    public WebProgressAnimatorListener(SecondUpDateWebActivity activity, int mCurProgress) {
        this.activity = activity;
        this.startProgress= mCurProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // Linear interpolation over the remaining range; e.g. start 40 at fraction 0.5 gives
        // 40+60*0.5=70, and fraction 1 reaches exactly 100.
        int progress = (int) (startProgress + (100 - startProgress) * fraction);
        SecondUpDateWebActivity.getAnimProgressBar(activity).setProgress(progress);
    }
}
