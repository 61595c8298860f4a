/*
 * Keeps unsent events as one serialised HashMap from AccessTokenAppIdPair to event list, in a
 * private app file. persistEvents reads the whole map, appends the queue's drained events under
 * the given pair, and writes the whole map back. readPersisted returns an empty map when the file
 * is missing or cannot be read. Both methods are synchronized on the class, so two
 * read-modify-write cycles cannot interleave.
 */
package unnamed;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps app events that could not be sent in the app's file AppEventsLogger.persistedevents, by
 * token and application, until a later flush.
 */
public class AppEventStore {
    public static final String PERSISTED_EVENTS_FILENAME = "AppEventsLogger.persistedevents";

    /**
     * Adds the queue's pending events to those persisted for the pair.
     */
    public static synchronized void persistEvents(AccessTokenAppIdPair accessTokenAppIdPair, AppEventQueue appEventQueue) {
        HashMap<AccessTokenAppIdPair, List<AppEvent>> persisted = readPersisted();
        List<AppEvent> events = persisted.get(accessTokenAppIdPair);
        // A pair's first events start a new list in the map.
        if (events == null) {
            events = new ArrayList<>();
            persisted.put(accessTokenAppIdPair, events);
        }
        events.addAll(appEventQueue.drainEvents());
        Context context = FacebookSdk.getApplicationContext();
        // Mode 0 is MODE_PRIVATE, which replaces the file, so the full map is rewritten on every
        // call.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(PERSISTED_EVENTS_FILENAME, 0))) {
            out.writeObject(persisted);
        } catch (IOException e) {
            // After a failed write the file is deleted, so no half-written map is read later; no
            // events for any pair remain persisted.
            context.getFileStreamPath(PERSISTED_EVENTS_FILENAME).delete();
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized HashMap<AccessTokenAppIdPair, List<AppEvent>> readPersisted() {
        Context context = FacebookSdk.getApplicationContext();
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(PERSISTED_EVENTS_FILENAME))) {
            return (HashMap<AccessTokenAppIdPair, List<AppEvent>>) in.readObject();
        } catch (FileNotFoundException e) {
            // No file yet means nothing has been persisted.
            return new HashMap<>();
        } catch (IOException | ClassNotFoundException e) {
            return new HashMap<>();
        }
    }
}
