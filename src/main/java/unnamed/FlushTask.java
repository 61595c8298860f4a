package unnamed;

/**
 * Flushes the SDK's app event queue with the reason given at construction.
 */
public final class FlushTask implements Runnable {
    public final FlushReason reason;

    public FlushTask(FlushReason reason) {
        this.reason = reason;
    }

    @Override
    public void run() {
        SdkMembers.callStatic(SdkMembers.type("com.facebook.appevents.AppEventQueue"), "flush",
                Enum.valueOf((Class) SdkMembers.type("com.facebook.appevents.FlushReason"), this.reason.name()));
    }
}
