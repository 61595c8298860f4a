package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.tools.congcong.view.JsWebActivity;

// Routes the back key to the web view's history while it can go back
public class JsWebKeyListener implements View.OnKeyListener {
    public final JsWebActivity activity;

    public JsWebKeyListener(JsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the down event counts, so one press goes back only one page.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && JsWebActivity.getWebView(activity).canGoBack()) {
                JsWebActivity.getWebView(activity).goBack();
                return true;
            }
        }
        return false;
    }
}
