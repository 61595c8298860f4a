package unnamed;

import android.view.View;

import com.tools.congcong.view.SecondUpDateWebActivity;

public class SecondUpDateBackListener implements View.OnClickListener {
    public final SecondUpDateWebActivity activity;

    public SecondUpDateBackListener(SecondUpDateWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Steps back through web history first; only when none remains does it close the screen.
        if (SecondUpDateWebActivity.getWebView(this.activity).canGoBack()) {
            SecondUpDateWebActivity.getWebView(this.activity).goBack();
            return;
        }
        this.activity.finish();
    }
}
