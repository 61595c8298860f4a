/*
 * Runnable that calls the static FlushTarget.flush on the target given at construction, so a flush
 * can be handed to any executor or handler.
 */
package unnamed;

public class FlushRunnable implements Runnable {
    public final FlushTarget target;

    public FlushRunnable(FlushTarget flushTarget) {
        this.target = flushTarget;
    }

    @Override // java.lang.Runnable
    public void run() {
        FlushTarget.flush(this.target);
    }
}
