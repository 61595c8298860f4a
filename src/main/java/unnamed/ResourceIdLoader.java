package unnamed;

import android.os.ParcelFileDescriptor;

/**
 * A loader that loads a model as a {@link ParcelFileDescriptor}.
 *
 * @param <T> The type of the model.
 */
public interface ResourceIdLoader<T> extends ResourceLoader<T, ParcelFileDescriptor> {
}
