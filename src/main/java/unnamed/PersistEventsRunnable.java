/*
 * Wraps one call to AppEventStore.persistEvents for a fixed access-token and app-id pair and its
 * event queue, so the call can run on another thread or executor.
 */
package unnamed;

public final class PersistEventsRunnable implements Runnable {
    public final AccessTokenAppIdPair accessTokenAppId;
    public final AppEventQueue appEventQueue;

    public PersistEventsRunnable(AccessTokenAppIdPair accessTokenAppIdPair, AppEventQueue appEventQueue) {
        accessTokenAppId = accessTokenAppIdPair;
        this.appEventQueue = appEventQueue;
    }

    @Override
    public void run() {
        AppEventStore.persistEvents(this.accessTokenAppId, this.appEventQueue);
    }
}
