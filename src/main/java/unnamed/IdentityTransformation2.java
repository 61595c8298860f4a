package unnamed;

import com.bumptech.glide.load.engine.Resource;

public class IdentityTransformation2<T> implements ResourceTransformation<T> {

    /**
     * One shared instance serves every type, because transform returns its input unchanged.
     */
    public static final ResourceTransformation<?> EMPTY = new IdentityTransformation2<>();

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation2<T> getEmpty() {
        return (IdentityTransformation2<T>) EMPTY;
    }

    @Override
    public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public String getId() {
        return "";
    }
}
