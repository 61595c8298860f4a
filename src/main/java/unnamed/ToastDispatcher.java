package unnamed;

import android.os.Looper;

/**
 * Runs a toast task on the main thread: at once when called there, else posted to it.
 */
public class ToastDispatcher {

    public static void dispatch(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            ToastQueue.mainHandler.post(task);
        }
    }
}
