package unnamed;

import android.view.View;

import com.tools.congcong.view.LoginActivity;

/**
 * "Get captcha" text of the login screen: loads the image captcha for a number that starts with
 * "8"; otherwise LoginPhoneToastThread reports the number as wrong.
 */
public class CaptchaRefreshClick implements View.OnClickListener {

    public final LoginActivity activity;

    public CaptchaRefreshClick(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LoginActivity.getPhoneEdit(activity).getText().toString().startsWith("8")) {
            new ImageCodeLoader(activity).load();
        } else {
            new LoginPhoneToastThread(this).start();
        }
    }
}
