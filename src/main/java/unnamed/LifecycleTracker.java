/*
 * Static pass-throughs to the Facebook SDK's ActivityLifecycleTracker, plus a shared count of
 * started activities. The created and resumed calls go to the tracker directly. The paused call
 * goes by method name through SdkMembers.callStatic. The started and stopped calls only change the
 * count.
 */
package unnamed;

import android.app.Activity;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

/**
 * The SDK's activity lifecycle tracking (ActivityLifecycleTracker) as AppEventsLifecycleCallbacks
 * calls it, with the count of started activities.
 */
public class LifecycleTracker {
    /**
     * Rises in onStarted and falls in onStopped; a stop with no matching start drives it below
     * zero.
     */
    public static int activityReferences;

    public static String getTag() {
        return ActivityLifecycleTracker.class.getCanonicalName();
    }

    public static void onCreated(Activity activity) {
        ActivityLifecycleTracker.onActivityCreated(activity);
    }

    public static void onResumed(Activity activity) {
        ActivityLifecycleTracker.onActivityResumed(activity);
    }

    public static void onPaused(Activity activity) {
        SdkMembers.callStatic(ActivityLifecycleTracker.class, "onActivityPaused", activity);
    }

    public static void onStarted() {
        activityReferences++;
    }

    public static void onStopped() {
        activityReferences--;
    }
}
