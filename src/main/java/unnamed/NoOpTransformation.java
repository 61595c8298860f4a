/*
 * Passes each resource through transform untouched, whatever size is asked, and reports an empty
 * id.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

public class NoOpTransformation<T> implements ResourceTransformation<T> {

    /**
     * One shared instance serves every type, because transform returns its input unchanged.
     */
    public static final ResourceTransformation<?> EMPTY = new NoOpTransformation<>();

    /**
     * The unchecked cast holds because the instance keeps no T and returns whatever it receives,
     * so one object fits every type.
     */
    @SuppressWarnings("unchecked")
    public static <T> NoOpTransformation<T> getEmpty() {
        return (NoOpTransformation<T>) EMPTY;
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
