package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tools.congcong.view.SecondUpDateWebActivity;

/**
 * At the end of the fade-out the progress bar is reset and hidden, ready for the next page.
 */
public class SecondUpDateAnimatorListener extends AnimatorListenerAdapter {
    public final SecondUpDateWebActivity activity;

    public SecondUpDateAnimatorListener(SecondUpDateWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SecondUpDateWebActivity.getAnimProgressBar(activity).setProgress(0);
        SecondUpDateWebActivity.getAnimProgressBar(activity).setVisibility(View.GONE);
        SecondUpDateWebActivity.setLoaded(activity, false);
    }
}
