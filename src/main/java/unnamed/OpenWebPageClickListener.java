/*
 * Opens a fixed web page in JsWebActivity when tapped, starting it from the application context
 * rather than the held activity, with an empty third argument.
 */
package unnamed;

import android.view.View;

import com.tools.congcong.application.MyApplication;
import com.tools.congcong.view.FlashActivity;
import com.tools.congcong.view.JsWebActivity;

/**
 * 页面点击监听器
 */
public class OpenWebPageClickListener implements View.OnClickListener {
    public final FlashActivity activity;

    public OpenWebPageClickListener(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JsWebActivity.start(MyApplication.getAppContext(), "https://static.app.example/group2/M00/1B/A5/pIYBAF2tT8SAcCy8AABX9AcQuyA02.html","");
    }
}
