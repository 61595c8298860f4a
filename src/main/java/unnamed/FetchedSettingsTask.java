/*
 * Runnable that hands an already fetched app settings object to a settings callback by calling its
 * onSuccess when run, so the delivery can be scheduled wherever a Runnable is accepted.
 */
package unnamed;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

public final class FetchedSettingsTask implements Runnable {

    public final FetchedAppSettingsManager.FetchedAppSettingsCallback callback;
    public final FetchedAppSettings settings;

    public FetchedSettingsTask(FetchedAppSettingsManager.FetchedAppSettingsCallback callback, FetchedAppSettings settings) {
        this.callback = callback;
        this.settings = settings;
    }

    @Override
    public void run() {
        this.callback.onSuccess(this.settings);
    }
}
