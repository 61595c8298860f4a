/*
 * Bridges activity lifecycle callbacks to LifecycleTracker, writing an APP_EVENTS log line under
 * the tracker's tag for every callback. Created, paused and resumed reach the tracker after a
 * main-thread assertion, started and stopped reach it without one, and destroyed and
 * save-instance-state are only logged.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.internal.AppEventUtility;

public final class AppEventsLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      FacebookLogger.log(LoggingBehavior.APP_EVENTS, LifecycleTracker.getTag(), "onActivityCreated");
      // The main-thread check runs before each tracker call on create, pause and resume.
      AppEventUtility.assertIsMainThread();
      LifecycleTracker.onCreated(activity);
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      // Destruction is only logged; this class makes no tracker call for it.
      FacebookLogger.log(LoggingBehavior.APP_EVENTS, LifecycleTracker.getTag(), "onActivityDestroyed");
   }

   @Override
   public void onActivityPaused(Activity activity) {
      FacebookLogger.log(LoggingBehavior.APP_EVENTS, LifecycleTracker.getTag(), "onActivityPaused");
      AppEventUtility.assertIsMainThread();
      LifecycleTracker.onPaused(activity);
   }

   @Override
   public void onActivityResumed(Activity activity) {
      FacebookLogger.log(LoggingBehavior.APP_EVENTS, LifecycleTracker.getTag(), "onActivityResumed");
      AppEventUtility.assertIsMainThread();
      LifecycleTracker.onResumed(activity);
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      FacebookLogger.log(LoggingBehavior.APP_EVENTS, LifecycleTracker.getTag(), "onActivitySaveInstanceState");
   }

   @Override
   public void onActivityStarted(Activity activity) {
      // Only here is the tracker told before the log line is written, and onStarted takes no
      // activity, so which activity started is not passed on.
      LifecycleTracker.onStarted();
      FacebookLogger.log(LoggingBehavior.APP_EVENTS, LifecycleTracker.getTag(), "onActivityStarted");
   }

   @Override
   public void onActivityStopped(Activity activity) {
      FacebookLogger.log(LoggingBehavior.APP_EVENTS, LifecycleTracker.getTag(), "onActivityStopped");
      // AppEventsLogger.onContextStop() runs before LifecycleTracker.onStopped(); keep this order.
      AppEventsLogger.onContextStop();
      LifecycleTracker.onStopped();
   }
}
