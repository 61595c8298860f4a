package unnamed;

import java.io.InputStream;

/**
 * A loader that loads a model as an {@link InputStream}.
 *
 * @param <T> The type of the model.
 */
public interface StreamLoader<T> extends ResourceLoader<T, InputStream> {
}
