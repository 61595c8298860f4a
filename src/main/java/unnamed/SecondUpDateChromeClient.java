/*
 * Mirrors web load progress onto two views. The page progress bar is set directly and hidden along
 * with the loading text at 100. The animated top bar is driven through the activity's
 * animateProgress and fadeOutProgress helpers, with a loaded flag on the activity guarding the
 * fade.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tools.congcong.view.SecondUpDateWebActivity;

/**
 * Follows the page's load progress: the page progress bar and loading text go away at 100, and
 * the top bar is animated towards the new value, then fades out once the page is complete.
 */
public class SecondUpDateChromeClient extends WebChromeClient {
    public final SecondUpDateWebActivity activity;

    public SecondUpDateChromeClient(SecondUpDateWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        SecondUpDateWebActivity.getPageProgress(activity).setProgress(newProgress);
        if (newProgress >= 100) {
            SecondUpDateWebActivity.getPageProgress(activity).setVisibility(View.GONE);
            SecondUpDateWebActivity.getPageLoadingText(activity).setVisibility(View.GONE);
        }
        // Records in the activity the animated bar's current value, read before this update
        // changes it.
        SecondUpDateWebActivity.setProgress(activity, SecondUpDateWebActivity.getAnimProgressBar(activity).getProgress());
        // The loaded flag lets the fade start once per completed load, so further reports of 100
        // do not restart it.
        if (newProgress >= 100 && !SecondUpDateWebActivity.isLoaded(activity)) {
            SecondUpDateWebActivity.setLoaded(activity, true);
            SecondUpDateWebActivity.getAnimProgressBar(activity).setProgress(newProgress);
            SecondUpDateWebActivity.fadeOutProgress(activity, SecondUpDateWebActivity.getAnimProgressBar(activity).getProgress());
        } else if (newProgress < 100) {
            SecondUpDateWebActivity.getAnimProgressBar(activity).setVisibility(View.VISIBLE);
            SecondUpDateWebActivity.getAnimProgressBar(activity).setAlpha(1.0f);
            SecondUpDateWebActivity.animateProgress(activity, newProgress);
        }
    }
}
