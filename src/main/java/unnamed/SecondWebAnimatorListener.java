package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tools.congcong.view.SecondWebActivity;

/**
 * At the end of the fade-out the progress bar is reset and hidden, ready for the next page.
 */
public class SecondWebAnimatorListener extends AnimatorListenerAdapter {
    public final SecondWebActivity activity;

    public SecondWebAnimatorListener(SecondWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SecondWebActivity.getAnimProgressBar(activity).setProgress(0);
        SecondWebActivity.getAnimProgressBar(activity).setVisibility(View.GONE);
        SecondWebActivity.setLoaded(activity, false);
    }
}
