package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tools.congcong.view.SecondWebActivity;

/**
 * Follows the page's load progress: the page progress bar and loading text go away at 100, and
 * the top bar is animated towards the new value, then fades out once the page is complete.
 */
public class SecondWebChromeClient extends WebChromeClient {
    public final SecondWebActivity activity;

    public SecondWebChromeClient(SecondWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        SecondWebActivity.getPageProgress(activity).setProgress(newProgress);
        if (newProgress >= 100) {
            SecondWebActivity.getPageProgress(activity).setVisibility(View.GONE);
            SecondWebActivity.getPageLoadingText(activity).setVisibility(View.GONE);
        }
        SecondWebActivity.setProgress(activity, SecondWebActivity.getAnimProgressBar(activity).getProgress());
        if (newProgress >= 100 && !SecondWebActivity.isLoaded(activity)) {
            SecondWebActivity.setLoaded(activity, true);
            SecondWebActivity.getAnimProgressBar(activity).setProgress(newProgress);
            SecondWebActivity.fadeOutProgress(activity, SecondWebActivity.getAnimProgressBar(activity).getProgress());
        } else if (newProgress < 100) {
            SecondWebActivity.getAnimProgressBar(activity).setVisibility(View.VISIBLE);
            SecondWebActivity.getAnimProgressBar(activity).setAlpha(1.0f);
            SecondWebActivity.animateProgress(activity, newProgress);
        }
    }
}
