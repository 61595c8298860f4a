package unnamed;

import android.view.View;

import com.tools.congcong.view.JsWebActivity;

public class WebBackClickListener implements View.OnClickListener {
    public final JsWebActivity activity;

    public WebBackClickListener(JsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Steps back through web history first; only when none remains does it close the screen.
        if (JsWebActivity.getWebView(this.activity).canGoBack()) {
            JsWebActivity.getWebView(this.activity).goBack();
            return;
        }
        this.activity.finish();
    }
}
