/*
 * Drops toast requests whose text is still pending. Each public show method goes through enqueue.
 * enqueue records the text in a shared static list, hands the display task to ToastDispatcher, and
 * schedules a MessageReleaseRunnable for that text on the main looper 2000 ms later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class ToastQueue {
    /**
     * Shared static state; contains() compares with equals, so identical text from any caller
     * counts as a duplicate.
     */
    public static final ArrayList<String> pendingMessages = new ArrayList<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ArrayList getPendingMessages(){
        return pendingMessages;
    }

    public static void showToast(String message) {
        // Normal toasts pass showTick true and longDuration false; showError uses
        // ErrorToastRunnable instead.
        enqueueMessageWithOptions(message, true, false);
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showSuccess(String message) {
        showToast(message);
    }

    public static void showError(String message) {
        enqueueMessage(message);
    }

    public static void enqueueMessage(String message) {
        enqueue(message, new ErrorToastRunnable(message));
    }

    public static void enqueueMessageWithOptions(String message, boolean showTick, boolean longDuration) {
        Runnable task = new ToastRunnable(message, showTick, longDuration);
        enqueue(message, task);
    }

    public static void enqueue(String message, Runnable task) {
        // A message already pending is ignored
        if (!getPendingMessages().contains(message)) {
            getPendingMessages().add(message);
            // With a null task, the message is still recorded and its release still scheduled, so
            // it blocks duplicates without showing anything.
            if (task != null) {
                ToastDispatcher.dispatch(task);
            }
            mainHandler.postDelayed(new MessageReleaseRunnable(message), 2000L);
        }
    }
}
