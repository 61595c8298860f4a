/*
 * Keeps deferred Runnables that runDeferred drains and runs in the order they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds work put off until its deferred run.
 */
public class TaskScheduler {
    public final List<Runnable> deferred = new ArrayList<>();

    public static void runDeferred(TaskScheduler owner) {
        // Copying, then clearing first, means tasks added during the run wait for the next call.
        List<Runnable> tasks = new ArrayList<>(owner.deferred);
        owner.deferred.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
