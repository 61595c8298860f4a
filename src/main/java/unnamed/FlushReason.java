package unnamed;

/**
 * Why app events are flushed (the SDK's com.facebook.appevents.FlushReason, which it keeps to its
 * package).
 */
public enum FlushReason {
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT
}
