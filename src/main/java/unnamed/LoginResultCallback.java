package unnamed;

import com.tools.congcong.network.bean.LoginInfo;

/**
 * Result of LoginApplyRequest, handed to the listener of the LoginModel.
 */
public class LoginResultCallback implements ResultCallback {

    public final LoginModel model;

    public LoginResultCallback(LoginModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(Object o, String httpUrl) {
        LoginInfo info = (LoginInfo) o;
        if (info.getCode() == 0) {
            LoginModel.getListener(model).onLoginSuccess(info);
        } else {
            // The business code decides whether the screen shows the captcha row ("0008").
            LoginModel.getListener(model).onLoginError(info.getMsg(), String.valueOf(info.getBusinessCode()));
        }
    }

    @Override
    public void error(Object o) {
        LoginModel.getListener(model).onLoginError(String.valueOf(o), "");
    }
}
