package unnamed;

import com.facebook.GraphRequest;

public class ProgressCallbackRunnable implements Runnable {
    public final GraphRequest.OnProgressCallback callback;
    public final long current;
    public final long max;
    public final RequestProgressTracker tracker;

    /**
     * current and max are captured here, so the callback gets progress as it was when scheduled,
     * not when run.
     */
    public ProgressCallbackRunnable(RequestProgressTracker requestProgressTracker, GraphRequest.OnProgressCallback dVar, long j, long j2) {
        this.tracker = requestProgressTracker;
        this.callback = dVar;
        this.current = j;
        this.max = j2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.onProgress(this.current, this.max);
    }
}
