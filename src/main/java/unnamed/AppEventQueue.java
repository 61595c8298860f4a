/*
 * Buffers app events in memory and builds the payload of a Graph request from them. New events go
 * into a pending list, which is capped at 1000 across pending and in-flight events combined; any
 * events beyond the cap are only counted as skipped. flushEvents moves the pending events into the
 * in-flight list, serializes the ones with a valid checksum, and fills the request through
 * populateRequest. restoreEvents then ends the flush: when its flag is true it puts the in-flight
 * events back into the pending list, and either way it clears that list and resets the skip count.
 * All list access holds the object's lock, except the request building that follows serialization.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.appevents.internal.AppEventsLoggerUtility;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppEventQueue {
    public AttributionIdentifiers attributionIdentifiers;

    public List<AppEvent> events = new ArrayList<>();

    public List<AppEvent> inFlightEvents = new ArrayList<>();

    public String applicationId;

    public int skippedCount;

    public final int maxEvents = 1000;

    public AppEventQueue(AttributionIdentifiers attributionIdentifiers, String applicationId) {
        this.attributionIdentifiers = attributionIdentifiers;
        this.applicationId = applicationId;
    }

    public synchronized void addEvent(AppEvent event) {
        // The cap counts in-flight events as well as pending ones, so fewer new events fit while a
        // flush is outstanding; for example, 990 pending plus 10 in flight rejects the next event.
        if (this.events.size() + this.inFlightEvents.size() >= this.maxEvents) {
            this.skippedCount++;
        } else {
            this.events.add(event);
        }
    }

    public synchronized List<AppEvent> drainEvents() {
        // Returns the current list object itself and swaps in a new empty one, so later addEvent
        // calls do not touch the list handed back.
        List<AppEvent> result = this.events;
        this.events = new ArrayList<>();
        return result;
    }

    public synchronized int getEventCount() {
        return this.events.size();
    }

    /**
     * When success is true the in-flight events rejoin the pending list; either way the in-flight
     * list is emptied and the skip count is reset.
     */
    public synchronized void restoreEvents(boolean success) {
        if (success) {
            this.events.addAll(this.inFlightEvents);
        }
        this.inFlightEvents.clear();
        this.skippedCount = 0;
    }

    public int flushEvents(GraphRequest request, Context applicationContext, boolean limitEventUsage, boolean isOnEventProcessThread) {
        int numSkipped;
        JSONArray jsonArray;
        // The skip count snapshot and the move of pending events into in-flight happen under one
        // lock, so addEvent cannot slip an event in between them.
        synchronized (this) {
            numSkipped = this.skippedCount;
            this.inFlightEvents.addAll(this.events);
            this.events.clear();
            jsonArray = new JSONArray();
            for (AppEvent event : this.inFlightEvents) {
                if (event.isChecksumValid()) {
                    // Implicit events are sent only when limitEventUsage is true, while explicit
                    // events are sent whenever their checksum holds; events that fail the checksum
                    // are only logged but stay in the in-flight list.
                    if (limitEventUsage || !event.getIsImplicit()) {
                        jsonArray.put(event.getJSONObject());
                    }
                    continue;
                }
                Utility.logd("AppEventQueue", String.format("Event with invalid checksum: %s", event.toString()));
            }
            // When nothing qualifies, no request is populated and 0 is returned, while the
            // in-flight list keeps its events.
            if (jsonArray.length() == 0) {
                return 0;
            }
        }
        populateRequest(request, applicationContext, numSkipped, jsonArray, isOnEventProcessThread);
        // The return value is the number of events serialized, which can be smaller than the
        // number moved to in flight.
        return jsonArray.length();
    }

    public final void populateRequest(GraphRequest request, Context applicationContext, int numSkippedEventsDueToFullBuffer, JSONArray events, boolean isOnEventProcessThread) {
        JSONObject publishParams;
        try {
            publishParams = AppEventsLoggerUtility.getJSONObjectForGraphAPICall(AppEventsLoggerUtility.GraphAPIActivityType.CUSTOM_APP_EVENTS, this.attributionIdentifiers, this.applicationId, isOnEventProcessThread, applicationContext);
            // The test reads the live field, while the value written is the snapshot passed in
            // from flushEvents.
            if (this.skippedCount > 0) {
                publishParams.put("num_skipped_events", numSkippedEventsDueToFullBuffer);
            }
        } catch (JSONException e) {
            // Swallow
            publishParams = new JSONObject();
        }
        request.setGraphObject(publishParams);
        // Existing request parameters are kept and extended; a fresh Bundle is created only when
        // the request has none.
        Bundle requestParameters = request.getParameters();
        if (requestParameters == null) {
            requestParameters = new Bundle();
        }
        String jsonString = events.toString();
        if (jsonString != null) {
            requestParameters.putString("custom_events", jsonString);
            // The same JSON string also becomes the request's tag.
            request.setTag(jsonString);
        }
        request.setParameters(requestParameters);
    }

}
