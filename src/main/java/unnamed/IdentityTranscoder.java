/*
 * A Glide transcoder that hands each resource back unchanged, for cases where the source and
 * target types are the same.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * One shared instance serves every type. The unchecked cast in get holds for any Z because
     * transcode never touches the resource.
     */
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> resource) {
        return resource;
    }

    @Override
    public String getId() {
        return "";
    }
}
