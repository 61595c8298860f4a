/*
 * A WebViewClient tied to one JsWebActivity, which it reaches through that activity's static
 * accessors; each page load is kept in the same WebView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tools.congcong.view.JsWebActivity;

/**
 * Opens links inside the web view and shows the page progress while a page loads.
 */
public class WebPageListener extends WebViewClient {
    public final JsWebActivity activity;

    public WebPageListener(JsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView this client handled the URL, so the link is not passed on
        // to another app.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        JsWebActivity.getPageProgress(activity).setVisibility(View.VISIBLE);
        // Starting at 0 clears the 100 left from the previous page, which WebChromeListener hid at
        // that value.
        JsWebActivity.getPageProgress(activity).setProgress(0);
        super.onPageStarted(view, url, favicon);
    }
}
