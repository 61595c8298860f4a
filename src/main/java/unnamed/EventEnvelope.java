package unnamed;

/**
 * Holds an event object together with the EventBusHelper it belongs to.
 */
public final class EventEnvelope {
    public final EventBusHelper bus;
    public final Object event;

    public EventEnvelope(EventBusHelper eventBusHelper, Object obj) {
        this.bus = eventBusHelper;
        this.event = obj;
    }
}
