package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tools.congcong.view.JsWebActivity;

/**
 * At the end of the fade-out the progress bar is reset and hidden, ready for the next page.
 */
public class ProgressAnimationListener extends AnimatorListenerAdapter {
    public final JsWebActivity activity;

    public ProgressAnimationListener(JsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        JsWebActivity.getLoadingBar(activity).setProgress(0);
        JsWebActivity.getLoadingBar(activity).setVisibility(View.GONE);
        JsWebActivity.setPageLoaded(activity, false);
    }
}
