package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one {@link LoaderFactory} per model and data class, and builds loaders from them.
 */
public class TypeRegistry {
    public final Context context;
    public final Map<List<Class<?>>, LoaderFactory<?, ?>> factories = new HashMap<>();

    public TypeRegistry(Context context) {
        this.context = context;
    }

    public <T, Y> void register(Class<T> modelClass, Class<Y> dataClass, LoaderFactory<T, Y> factory) {
        factories.put(Arrays.<Class<?>>asList(modelClass, dataClass), factory);
    }

    /**
     * Returns null when no factory is registered for the pair.
     */
    @SuppressWarnings("unchecked")
    public <T, Y> ResourceLoader<T, Y> get(Class<T> modelClass, Class<Y> dataClass) {
        LoaderFactory<T, Y> factory = (LoaderFactory<T, Y>) factories.get(Arrays.<Class<?>>asList(modelClass, dataClass));
        return factory != null ? factory.buildLoader(context, this) : null;
    }
}
