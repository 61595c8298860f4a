/*
 * Keeps link navigation inside the same web view. When a page finishes, the activity's JSON data
 * object is replaced with a fresh one holding the user id and app name, then passed to the page's
 * xxfNativeEvent function.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tools.congcong.network.bean.JsonObject;
import com.tools.congcong.view.BaseActivity;
import com.tools.congcong.view.SecondWebActivity;

/**
 * Opens links inside the web view and, after each page load, pushes session data into the page
 * through a JavaScript call.
 */
public class SecondWebClient extends WebViewClient {
    public final SecondWebActivity activity;

    public SecondWebClient(SecondWebActivity secondWebActivity) {
        this.activity = secondWebActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is loaded in this same view and true is returned, so the WebView does not hand
        // it elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        SecondWebActivity.setJsonData(activity, new JsonObject());
        SecondWebActivity.getJsonData(activity).setOrderId(UserSession.getInstance().getUserId());
        SecondWebActivity.getJsonData(activity).setAppName(UserSession.getAppName(BaseActivity.appContext));
        SecondWebActivity.getWebView(activity).loadUrl("javascript:xxfNativeEvent(" + SecondWebActivity.getJsonData(activity) + ")");
    }
}
