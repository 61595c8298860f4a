package unnamed;

import android.support.annotation.NonNull;

/**
 * An interface for a class that provides a {@link ModelStore}.
 */
public interface ViewModelStoreProvider {
    /**
     * Returns the {@link ModelStore} of this provider.
     */
    @NonNull
    ModelStore getViewModelStore();
}
