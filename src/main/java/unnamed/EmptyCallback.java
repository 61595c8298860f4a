package unnamed;

import rx.functions.Action0;

/**
 * An action that does nothing.
 */
public final class EmptyCallback implements Action0 {
    @Override
    public void call() {
    }
}
