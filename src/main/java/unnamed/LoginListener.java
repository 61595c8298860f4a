package unnamed;

import android.view.View;

import com.tools.congcong.network.bean.LoginInfo;
import com.tools.congcong.view.LoginActivity;

/**
 * The login button: posts phone, password and the captcha through LoginModel and passes the
 * result on to the screen.
 */
public class LoginListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The number is typed without the country code, which is prefixed here as on the other
        // screens. Captcha id and code stay empty until the server has asked for a captcha.
        new LoginModel(this).login("62" + LoginActivity.getPhoneEdit(activity).getText().toString(),
                LoginActivity.getPasswordEdit(activity).getText().toString(),
                LoginActivity.getCaptchaId(activity),
                LoginActivity.getCaptchaEdit(activity).getText().toString());
    }

    public void onLoginSuccess(LoginInfo loginInfo) {
        activity.onLoginSuccess(loginInfo);
    }

    public void onLoginError(String message, String msgCode) {
        activity.onLoginError(message, msgCode);
    }
}
