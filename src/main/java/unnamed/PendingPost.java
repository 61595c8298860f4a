/*
 * obtain is the only way to create one, since the constructor is private; each call makes a new
 * PendingPost whose next starts null.
 */
package unnamed;

/**
 * An event waiting in a PendingPostQueue for its subscription.
 */
public final class PendingPost {
    public Object event;
    public Subscription subscription;
    public PendingPost next;

    private PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    public static PendingPost obtain(Subscription subscription, Object event) {
        return new PendingPost(event, subscription);
    }
}
