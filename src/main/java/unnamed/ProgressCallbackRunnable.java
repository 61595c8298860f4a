/*
 * Carries one progress report: when run, passes the stored current and max values to the
 * GraphRequest progress callback. The RequestProgressTracker is kept with them.
 */
package unnamed;

import com.facebook.GraphRequest;

public class ProgressCallbackRunnable implements Runnable {
    public final GraphRequest.OnProgressCallback callback;
    public final long current;
    public final long max;
    public final RequestProgressTracker tracker;

    public ProgressCallbackRunnable(RequestProgressTracker tracker, GraphRequest.OnProgressCallback callback, long current, long max) {
        this.tracker = tracker;
        this.callback = callback;
        this.current = current;
        this.max = max;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.onProgress(this.current, this.max);
    }
}
