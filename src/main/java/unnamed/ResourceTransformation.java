package unnamed;

/**
 * Transforms a resource.
 * @param <Z> the resource type.
 */
public interface ResourceTransformation<Z> {
    /**
     * Transform the resource and return the transformed result.
     * @param resource The resource to be transformed
     * @param outWidth The width of the transformed resource.
     * @param outHeight The height of the transformed resource.
     */
    Resource2<Z> transform(Resource2<Z> resource, int outWidth, int outHeight);

    /**
     * Returns a string identifying this transformation.
     */
    public String getId();
}
