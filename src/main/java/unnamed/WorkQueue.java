package unnamed;

/**
 * Runs queued work items; each item reports back through finishItemExecution once its callback has
 * run.
 */
public class WorkQueue {
    public int runningCount;

    public interface WorkItem {
        Runnable getCallback();
    }

    public static void finishItemExecution(WorkQueue queue, WorkItem item) {
        synchronized (queue) {
            queue.runningCount--;
        }
    }
}
