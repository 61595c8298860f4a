package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiscEventTest {

    public static final class Receiver {
        final List<String> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        public void onEvent(String event) {
            events.add(event);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void eventsAreQueuedAndPostedInOrderOnTheMainThread() throws Exception {
        Receiver receiver = new Receiver();
        Subscription subscription = new Subscription(receiver, Receiver.class.getMethod("onEvent", String.class));
        QueuedEventPoster poster = new QueuedEventPoster(new EventBusHelper(), Looper.getMainLooper(), 10);
        Thread sender = new Thread(() -> {
            poster.enqueue(subscription, "first");
            poster.enqueue(subscription, "second");
        });
        sender.start();
        sender.join();
        assertTrue(receiver.events.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first", "second"), receiver.events);
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread(), Looper.getMainLooper().getThread()), receiver.threads);

        // the queue ran dry, so the next event sends a new message
        poster.enqueue(subscription, "third");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("third", receiver.events.get(2));
    }
}
