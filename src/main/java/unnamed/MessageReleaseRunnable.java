/*
 * When run, drops its stored message from the collection that ToastQueue.getPendingMessages
 * returns; a message already absent leaves that collection as it was.
 */
package unnamed;

/**
 * Lets ToastQueue show the text again.
 */
public class MessageReleaseRunnable implements Runnable {

    public final String message;

    public MessageReleaseRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ToastQueue.getPendingMessages().remove(message);
    }
}
