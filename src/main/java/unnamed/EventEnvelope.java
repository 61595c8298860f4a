/*
 * Carries an EventBusHelper and one event object together in two final fields.
 */
package unnamed;

public final class EventEnvelope {
    public final EventBusHelper bus;
    public final Object event;

    public EventEnvelope(EventBusHelper bus, Object event) {
        this.bus = bus;
        this.event = event;
    }
}
