package unnamed;

import com.facebook.GraphRequest;

/**
 * A stream told which GraphRequest the bytes written next belong to.
 */
public interface RequestOutputStream {
    void setCurrentRequest(GraphRequest request);
}
