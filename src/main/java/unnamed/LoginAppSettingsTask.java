/*
 * The UI-thread step after LoginAppSettingsLoader: it calls the login button's
 * "showToolTipPerSettings" with the fetched settings through SdkMembers.call, reaching the button
 * through the loader's field.
 */
package unnamed;

import com.facebook.internal.FetchedAppSettings;

public class LoginAppSettingsTask implements Runnable {
    public final LoginAppSettingsLoader loader;
    public final FetchedAppSettings settings;

    public LoginAppSettingsTask(LoginAppSettingsLoader loginAppSettingsLoader, FetchedAppSettings settings) {
        this.loader = loginAppSettingsLoader;
        this.settings = settings;
    }

    @Override // java.lang.Runnable
    public void run() {
        SdkMembers.call(this.loader.button, "showToolTipPerSettings", this.settings);
    }
}
