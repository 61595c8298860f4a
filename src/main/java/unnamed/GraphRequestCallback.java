package unnamed;

import com.facebook.GraphRequest;

/**
 * Receives the GraphRequest once that request has completed.
 */
public interface GraphRequestCallback {
    void onRequestComplete(GraphRequest graphRequest);
}
