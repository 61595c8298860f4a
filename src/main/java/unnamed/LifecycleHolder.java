package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.support.annotation.NonNull;

/**
 * Provides the {@link Lifecycle} of its owner.
 */
public interface LifecycleHolder {
    /**
     * Implementations must not return null.
     */
    @NonNull Lifecycle getLifecycle();
}
