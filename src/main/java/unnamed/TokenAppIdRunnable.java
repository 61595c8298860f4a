package unnamed;

import com.facebook.appevents.AccessTokenAppIdPair;

public final class TokenAppIdRunnable implements Runnable {
    public final AccessTokenAppIdPair accessTokenAppId;
    public final wi appEventQueue;

    public TokenAppIdRunnable(AccessTokenAppIdPair accessTokenAppIdPair, wi appEventQueue) {
        accessTokenAppId = accessTokenAppIdPair;
        this.appEventQueue = appEventQueue;
    }

    @Override
    public void run() {
        // Defers processing of this pair and queue to whatever thread runs the task.
        TokenHelper.process(this.accessTokenAppId, this.appEventQueue);
    }
}
