package unnamed;

import com.bumptech.glide.load.engine.Resource;

/**
 * Receives either the decoded resource or the exception that stopped decoding.
 */
public interface DecodeCallback {
    void onSuccess(Resource<?> resource);
    void onError(Exception e);
}
