package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

/**
 * Transforms a resource.
 * @param <Z> the resource type.
 */
public interface ResourceTransformation<Z> extends Transformation<Z> {
    /**
     * Transform the resource and return the transformed result.
     * @param resource The resource to be transformed
     * @param outWidth The width of the transformed resource.
     * @param outHeight The height of the transformed resource.
     */
    Resource<Z> transform(Resource<Z> resource, int outWidth, int outHeight);

    /**
     * Returns a string identifying this transformation.
     */
    public String getId();
}
