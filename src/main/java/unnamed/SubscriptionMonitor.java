/*
 * Hooks the activity lifecycle so that only the stop event does work, handing a new
 * SubscriptionExpireTask to the Facebook SDK's executor; the other callbacks are empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.FacebookSdk;

/**
 * Logs in-app purchases and subscriptions, off the main thread, each time an activity stops.
 */
public class SubscriptionMonitor implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityStopped(Activity activity) {
        // The task gets this monitor and runs on the SDK executor, not on the calling main thread.
        FacebookSdk.getExecutor().execute(new SubscriptionExpireTask(this));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
