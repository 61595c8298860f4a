package unnamed;

public final class TokenAppIdRunnable implements Runnable {
    public final AccessTokenAppIdPair accessTokenAppId;
    public final AppEventQueue appEventQueue;

    public TokenAppIdRunnable(AccessTokenAppIdPair accessTokenAppIdPair, AppEventQueue appEventQueue) {
        accessTokenAppId = accessTokenAppIdPair;
        this.appEventQueue = appEventQueue;
    }

    @Override
    public void run() {
        // Defers processing of this pair and queue to whatever thread runs the task.
        TokenHelper.process(this.accessTokenAppId, this.appEventQueue);
    }
}
