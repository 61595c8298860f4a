/*
 * Fetches app settings for the application id with queryAppSettings, passing false. It then hands
 * them to a LoginAppSettingsTask that runs on the UI thread of the button's Activity, which it
 * gets by calling "getActivity" through SdkMembers.call.
 */
package unnamed;

import android.app.Activity;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.login.widget.LoginButton;

public class LoginAppSettingsLoader implements Runnable {
    public final LoginButton button;
    public final String applicationId;

    public LoginAppSettingsLoader(LoginButton loginButton, String applicationId) {
        this.button = loginButton;
        this.applicationId = applicationId;
    }

    @Override // java.lang.Runnable
    public void run() {
        FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(this.applicationId, false);
        ((Activity) SdkMembers.call(this.button, "getActivity")).runOnUiThread(new LoginAppSettingsTask(this, settings));
    }
}
