package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.lang.reflect.InvocationTargetException;

/**
 * The app's event bus: the default EventBus.
 */
public class EventBusHelper {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return getDefault();
    }

    /**
     * Hands a queued event to its subscriber's method, unless the subscription has ended.
     */
    public void invokeSubscriber(PendingPost pendingPost) {
        Subscription subscription = pendingPost.subscription;
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.invoke(subscription.subscriber, pendingPost.event);
        } catch (InvocationTargetException e) {
            throw new EventBusException("Invoking subscriber failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}
