package unnamed;

import java.util.concurrent.Executor;

/**
 * Delegates every command to the shared TaskRunner instance through post.
 */
public final class HandlerExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        TaskRunner.getInstance().post(command);
    }
}
