package unnamed;

import com.tools.congcong.network.bean.LoginInfo;

/**
 * The login screen, told by LoginListener how the login request ended.
 */
public interface LoginView {

    void onLoginSuccess(LoginInfo loginInfo);

    /**
     * msgCode is the response's businessCode.
     */
    void onLoginError(String message, String msgCode);
}
