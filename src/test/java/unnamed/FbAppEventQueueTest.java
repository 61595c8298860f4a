/*
 * Runs the app-event queue under Robolectric: events are added, flushed into a Graph POST request,
 * held as in flight, and then restored, and a second test checks what happens when the queue is
 * full. The SDK is set up before each test, because flushEvents is handed
 * FacebookSdk.getApplicationContext().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.FbTesting;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FbAppEventQueueTest {
    @Before
    public void setUp() {
        FbTesting.initSdk(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds one event with a "plan" parameter of "30d" and a value of 2.5. The implicit flag is
     * the only thing that differs between the two events in the flush test.
     */
    static AppEvent event(String name, boolean implicit) throws Exception {
        Bundle parameters = new Bundle();
        parameters.putString("plan", "30d");
        return new AppEvent("MainActivity", name, 2.5, parameters, implicit);
    }

    @Test
    public void flushBuildsTheRequestFromTheQueuedEvents() throws Exception {
        AppEventQueue queue = new AppEventQueue(null, "1234567890");
        queue.addEvent(event("apply_loan", false));
        queue.addEvent(event("app_open", true));
        GraphRequest request = new GraphRequest(null, "1234567890/activities", null, HttpMethod.POST);

        // Two events are queued but flushEvents returns 1. With both boolean flags false, only the
        // explicit "apply_loan" event goes into custom_events, and the implicit "app_open" event
        // is left out of the request.
        assertEquals(1, queue.flushEvents(request, FacebookSdk.getApplicationContext(), false, false));
        JSONArray sent = new JSONArray(request.getParameters().getString("custom_events"));
        assertEquals(1, sent.length());
        assertEquals("apply_loan", sent.getJSONObject(0).getString("_eventName"));
        assertEquals("30d", sent.getJSONObject(0).getString("plan"));
        assertEquals(sent.toString(), request.getTag());
        assertEquals("CUSTOM_APP_EVENTS", request.getGraphObject().getString("event"));
        // After the flush the queue itself is empty. Both events, including the one that was not
        // sent, sit in inFlightEvents until they are restored.
        assertEquals(0, queue.getEventCount());
        assertEquals(2, queue.inFlightEvents.size());

        // restoreEvents(true) moves both in-flight events back into the queue and leaves the
        // in-flight list empty.
        queue.restoreEvents(true);
        assertEquals(2, queue.getEventCount());
        assertTrue(queue.inFlightEvents.isEmpty());
    }

    @Test
    public void aFullQueueCountsWhatItDrops() throws Exception {
        AppEventQueue queue = new AppEventQueue(null, "1234567890");
        AppEvent event = event("apply_loan", false);
        // There are 1002 adds against a cap of 1000. The first 1000 are kept, and the 2 extra are
        // only counted in skippedCount, not stored.
        for (int i = 0; i < 1002; i++) {
            queue.addEvent(event);
        }
        assertEquals(1000, queue.getEventCount());
        assertEquals(2, queue.skippedCount);
    }
}
