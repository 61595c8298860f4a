package unnamed;

import com.facebook.appevents.FlushReason;

/**
 * Flushes the app event queue with the reason given at construction.
 */
public final class FlushTask implements Runnable {
    public final FlushReason reason;

    public FlushTask(FlushReason reason) {
        this.reason = reason;
    }

    @Override
    public void run() {
        AppEventQueue.flush(this.reason);
    }
}
