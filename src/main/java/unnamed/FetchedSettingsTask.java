package unnamed;

import com.facebook.internal.FetchedAppSettingsManager;

/**
 * When run, hands the fetched settings to the callback on whichever thread runs this task.
 */
public final class FetchedSettingsTask implements Runnable {

    public final FetchedAppSettingsManager.a callback;
    public final AppSettings settings;

    public FetchedSettingsTask(FetchedAppSettingsManager.a callback, AppSettings settings) {
        this.callback = callback;
        this.settings = settings;
    }

    @Override
    public void run() {
        this.callback.a(this.settings);
    }
}
