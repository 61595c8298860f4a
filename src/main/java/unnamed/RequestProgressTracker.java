package unnamed;

import android.os.Handler;

import com.facebook.GraphRequest;

/**
 * The bytes one request is expected to send; RequestProgressStream adds to it as the request is
 * written.
 */
public class RequestProgressTracker {
    public final Handler callbackHandler;
    public final GraphRequest request;
    public long maxProgress;

    public RequestProgressTracker(Handler callbackHandler, GraphRequest request) {
        this.callbackHandler = callbackHandler;
        this.request = request;
    }

    public void addExpected(long size) {
        maxProgress += size;
    }

    public long getMaxProgress() {
        return maxProgress;
    }
}
