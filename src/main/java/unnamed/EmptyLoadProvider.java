package unnamed;

import java.io.File;

/**
 * A load provider that returns all null/empty resources.
 *
 * @param <T>  The model type.
 * @param <Z> The resource type.
 */
public class EmptyLoadProvider<T, Z> implements ModelRegistry<T, Z> {
    /**
     * One shared instance serves every type pair. The unchecked cast in empty() cannot fail,
     * because generics are erased and every method returns null.
     */
    public static final ModelRegistry<?, ?> INSTANCE = new EmptyLoadProvider();

    @SuppressWarnings("unchecked")
    public static <T, Z> ModelRegistry<T, Z> empty() {
        return (ModelRegistry<T, Z>) INSTANCE;
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return null;
    }

    @Override
    public lb<Z> getEncoder() {
        return null;
    }

    @Override
    public Identifiable<T, Z> getSourceDecoder() {
        return null;
    }

    @Override
    public Identifiable<File, Z> getCacheDecoder() {
        return null;
    }


}
