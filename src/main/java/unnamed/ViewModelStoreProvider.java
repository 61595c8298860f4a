package unnamed;

import android.arch.lifecycle.ViewModelStore;
import android.support.annotation.NonNull;

/**
 * An interface for a class that provides a {@link ViewModelStore}.
 */
public interface ViewModelStoreProvider {
    /**
     * Returns the {@link ViewModelStore} of this provider.
     */
    @NonNull
    ViewModelStore getViewModelStore();
}
