// Plain stand-in for the AppsFlyer SDK (com.appsflyer), an attribution service that Maven Central
// does not serve: it lets the code run and records the tracked events inside the process only;
// nothing is sent anywhere.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    /**
     * One tracked event: its name and values.
     */
    public static class TrackedEvent {
        public final String eventName;
        public final Map<String, Object> eventValues;

        TrackedEvent(String eventName, Map<String, Object> eventValues) {
            this.eventName = eventName;
            this.eventValues = eventValues;
        }
    }

    private final List<TrackedEvent> trackedEvents = Collections.synchronizedList(new ArrayList<TrackedEvent>());

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> values = eventValues == null ? new HashMap<String, Object>() : new HashMap<>(eventValues);
        trackedEvents.add(new TrackedEvent(eventName, values));
    }

    /**
     * The events tracked so far in this process, oldest first.
     */
    public List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }
}
