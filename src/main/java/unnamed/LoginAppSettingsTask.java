package unnamed;

import com.facebook.login.widget.LoginButton;

public class LoginAppSettingsTask implements Runnable {
    public final LoginAppSettingsLoader loader;
    public final AppSettings settings;

    public LoginAppSettingsTask(LoginAppSettingsLoader loginAppSettingsLoader, AppSettings settings) {
        this.loader = loginAppSettingsLoader;
        this.settings = settings;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Posted through runOnUiThread by LoginAppSettingsLoader, so the button receives the
        // settings on the UI thread.
        LoginButton.a(this.loader.button, this.settings);
    }
}
