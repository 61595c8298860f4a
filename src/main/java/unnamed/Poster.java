package unnamed;

/**
 * Posts events to subscribers on a thread of its own.
 */
public interface Poster {
    void enqueue(Subscription subscription, Object event);
}
