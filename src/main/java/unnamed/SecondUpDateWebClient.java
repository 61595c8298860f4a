/*
 * Web view client that, after each page finishes loading, builds a fresh JsonObject holding the
 * user id as order id and the app name, stores it on the activity, and passes it to the page's
 * xxfNativeEvent JavaScript function.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tools.congcong.network.bean.JsonObject;
import com.tools.congcong.view.BaseActivity;
import com.tools.congcong.view.SecondUpDateWebActivity;

public class SecondUpDateWebClient extends WebViewClient{
    public final SecondUpDateWebActivity activity;
    public SecondUpDateWebClient(SecondUpDateWebActivity secondUpDateWebActivity) {
        this.activity=secondUpDateWebActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        SecondUpDateWebActivity.setJsonData(activity, new JsonObject());
        SecondUpDateWebActivity.getJsonData(activity).setOrderId(UserSession.getInstance().getUserId());
        SecondUpDateWebActivity.getJsonData(activity).setAppName(UserSession.getAppName(BaseActivity.appContext));
        // The object is concatenated into the script in its string form, so the page receives
        // whatever JsonObject.toString produces.
        SecondUpDateWebActivity.getWebView(activity).loadUrl("javascript:xxfNativeEvent(" + SecondUpDateWebActivity.getJsonData(activity) + ")");
    }
}
