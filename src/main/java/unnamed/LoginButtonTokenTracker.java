package unnamed;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.login.widget.LoginButton;

/**
 * Passes every token change to the button's setButtonText; both the old and new tokens are ignored.
 */
public class LoginButtonTokenTracker extends AccessTokenTracker{
    public final LoginButton loginButton;

    public LoginButtonTokenTracker(LoginButton loginButton) {
        this.loginButton = loginButton;
    }

    @Override
    public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        SdkMembers.call(loginButton, "setButtonText");
    }
}
