/*
 * Runnable that passes its TaskScheduler to the static TaskScheduler.runDeferred when run.
 */
package unnamed;

public class DeferredTaskRunnable implements Runnable {
    public final TaskScheduler owner;

    public DeferredTaskRunnable(TaskScheduler owner){
      this.owner =owner;
    }
    @Override
    public void run() {
        TaskScheduler.runDeferred(this.owner);
    }
}
