// Plain stand-in for the AppsFlyer SDK (com.appsflyer), an attribution service that Maven Central
// does not serve: it lets the code run and only writes the tracked events to the log; nothing is sent
// anywhere.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyerLib", eventName + " " + eventValues);
    }
}
