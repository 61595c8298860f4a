package unnamed;

import android.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

/**
 * Delegates every command to the shared ArchTaskExecutor instance, which posts it to the main thread.
 */
public final class HandlerExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        ArchTaskExecutor.getInstance().postToMainThread(command);
    }
}
