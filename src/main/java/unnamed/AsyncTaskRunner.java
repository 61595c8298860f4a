/*
 * Runs one work item's callback, and its finally block reports the item finished to the owning
 * queue even if the callback throws.
 */
package unnamed;

public class AsyncTaskRunner implements Runnable {

    public final WorkQueue owner;
    public final WorkQueue.WorkItem task;

    public AsyncTaskRunner(WorkQueue owner, WorkQueue.WorkItem task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.getCallback().run();
        } finally {
            WorkQueue.finishItemExecution(owner, task);
        }
    }
}
