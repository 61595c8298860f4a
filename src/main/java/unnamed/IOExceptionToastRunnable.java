/*
 * When run, takes the held IOException's toString text and enqueues it as a message on ToastQueue;
 * the okhttp Callback is kept alongside it.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Callback;

public class IOExceptionToastRunnable implements Runnable {
    public final Callback callback;
    public final IOException exception;

    public IOExceptionToastRunnable(Callback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastQueue.enqueueMessage(this.exception.toString());
    }
}
