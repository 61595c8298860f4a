/*
 * Intercepts the back key for the activity's web view. When the view has history, the key steps
 * back a page and the event is consumed; otherwise it is left for the activity.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.tools.congcong.view.SecondUpDateWebActivity;

// Routes the back key to the web view's history while it can go back
public class BackKeyListener implements View.OnKeyListener {
    public final SecondUpDateWebActivity activity;

    public BackKeyListener(SecondUpDateWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down acts, so one press steps back once rather than twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && SecondUpDateWebActivity.getWebView(activity).canGoBack()) {
                SecondUpDateWebActivity.getWebView(activity).goBack();
                return true;
            }
        }
        // Returning false on key-up and other keys leaves them to normal handling.
        return false;
    }
}
