package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tools.congcong.view.JsWebActivity;

/**
 * Follows the page's load progress: the page progress bar and loading text go away at 100, and
 * the top bar is animated towards the new value, then fades out once the page is complete.
 */
public class WebChromeListener extends WebChromeClient {
    public final JsWebActivity activity;

    public WebChromeListener(JsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        JsWebActivity.getPageProgress(activity).setProgress(newProgress);
        if (newProgress >= 100) {
            JsWebActivity.getPageProgress(activity).setVisibility(View.GONE);
            JsWebActivity.getPageLoadingText(activity).setVisibility(View.GONE);
        }
        JsWebActivity.setCurrentProgress(activity, JsWebActivity.getLoadingBar(activity).getProgress());
        if (newProgress >= 100 && !JsWebActivity.isPageLoaded(activity)) {
            JsWebActivity.setPageLoaded(activity, true);
            JsWebActivity.getLoadingBar(activity).setProgress(newProgress);
            JsWebActivity.animateLoadingBar(activity, JsWebActivity.getLoadingBar(activity).getProgress());
        } else if (newProgress < 100) {
            JsWebActivity.getLoadingBar(activity).setVisibility(View.VISIBLE);
            JsWebActivity.getLoadingBar(activity).setAlpha(1.0f);
            JsWebActivity.updateProgress(activity, newProgress);
        }
    }
}
