/*
 * Back button handler for SecondWebActivity: while the WebView has history it steps back one page.
 * Only when no history is left does it post MessageEvent("1") on the default EventBusHelper and
 * finish the activity.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.network.bean.MessageEvent;
import com.tools.congcong.view.SecondWebActivity;

public class SecondWebBackListener implements View.OnClickListener {
    public final SecondWebActivity activity;

    public SecondWebBackListener(SecondWebActivity secondWebActivity) {
        this.activity = secondWebActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (SecondWebActivity.getWebView(this.activity).canGoBack()) {
            SecondWebActivity.getWebView(this.activity).goBack();
            return;
        }
        EventBusHelper.getDefault().post(new MessageEvent("1"));
        this.activity.finish();
    }
}
