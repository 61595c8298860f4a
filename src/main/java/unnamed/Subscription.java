package unnamed;

import java.lang.reflect.Method;

/**
 * A subscriber and the method that takes its events; inactive once unregistered.
 */
public final class Subscription {
    public final Object subscriber;
    public final Method method;
    public volatile boolean active = true;

    public Subscription(Object subscriber, Method method) {
        this.subscriber = subscriber;
        this.method = method;
    }
}
