/*
 * Counts bytes instead of storing them: each write adds its length to the tracker of the current
 * GraphRequest and to a running total. setCurrentRequest picks the request that later writes count
 * toward. A tracker is created and put in the map on the first write for a request that has none.
 */
package unnamed;

import android.os.Handler;

import com.facebook.GraphRequest;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class RequestProgressStream extends OutputStream implements RequestOutputStream {
    public final Map<GraphRequest, RequestProgressTracker> progressMap = new HashMap<>();
    public final Handler callbackHandler;
    public GraphRequest currentRequest;
    public RequestProgressTracker currentProgress;
    public int totalBytes;

    public RequestProgressStream(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void setCurrentRequest(GraphRequest request) {
        currentRequest = request;
        // Reuses an existing tracker; a null result here makes addProgress create one lazily.
        currentProgress = (request != null ? progressMap.get(currentRequest) : null);
    }

    public Map<GraphRequest, RequestProgressTracker> getProgressMap() {
        return progressMap;
    }

    @Override
    public void write(byte[] buffer) {
        addProgress(buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        addProgress(length);
    }

    @Override
    public void write(int oneByte) {
        addProgress(1);
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public void addProgress(long size) {
        if (currentProgress == null) {
            // With no current request set, the tracker is stored under a null key, because HashMap
            // accepts null keys.
            currentProgress = new RequestProgressTracker(callbackHandler, currentRequest);
            progressMap.put(currentRequest, currentProgress);
        }

        currentProgress.addExpected(size);
        totalBytes += size;
    }
}
