/*
 * Delivers queued events to subscribers on the looper given at construction, in time-bounded
 * batches. enqueue adds a pending post under the lock and sends a handler message only if none is
 * active; handleMessage drains the queue, invoking each subscriber, until the queue is empty or
 * maxMillisInOneLoop has passed, and in the latter case posts a new message to yield the looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

public class QueuedEventPoster extends Handler implements Poster {

    public final PendingPostQueue queue;

    public final int maxMillisInOneLoop;

    public final EventBusHelper eventBus;
    /**
     * Set under the lock in enqueue, so a burst of posts sends only one handler message.
     */
    public boolean handlerActive;

    public QueuedEventPoster(EventBusHelper eventBus, Looper looper, int maxMillisInOneLoop) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInOneLoop = maxMillisInOneLoop;
        this.queue = new PendingPostQueue();
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        synchronized(this) {
            this.queue.enqueue(pendingPost);
            if (!this.handlerActive) {
                this.handlerActive = true;
                if (!this.sendMessage(this.obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }

        }
    }

    @Override
    public void handleMessage(Message message) {
        boolean rescheduled = false;

        try {
            long started = SystemClock.uptimeMillis();

            while(true) {
                PendingPost pendingPost = this.queue.poll();
                if (pendingPost == null) {
                    // The repeat poll under the lock means a post enqueued just after the first
                    // poll is not left waiting while handlerActive still blocks a new message.
                    synchronized(this) {
                        pendingPost = this.queue.poll();
                        if (pendingPost == null) {
                            this.handlerActive = false;
                            return;
                        }
                    }
                }

                this.eventBus.invokeSubscriber(pendingPost);
                // Hand the rest of the queue to a new message once the time slice is used up
                if (SystemClock.uptimeMillis() - started >= this.maxMillisInOneLoop) {
                    if (!this.sendMessage(this.obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }

                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // Leaves handlerActive true only when a follow-up message was sent; if a subscriber
            // throws, it is reset so the next enqueue starts a new message.
            this.handlerActive = rescheduled;
        }
    }
}
