package unnamed;

import android.support.annotation.NonNull;

/**
 * Requests permissions through its host (an activity or a fragment); the result reaches the host.
 */
public abstract class PermissionRequester<T> {
    private final T host;

    public PermissionRequester(T host) {
        this.host = host;
    }

    public T getHost() {
        return host;
    }

    public abstract void requestPermissions(int requestCode, @NonNull String... perms);
}
