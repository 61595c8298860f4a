package unnamed;

import ai.advance.liveness.lib.LivenessView;
import ai.advance.liveness.lib.http.entity.ResultEntity;

/**
 * Delivers the liveness result to the callback on the view's thread: a success as the result, a
 * failure with its message, and a cancel when the view stopped detecting before it came.
 */
public class LivenessResultRunnable implements Runnable {
    public final LivenessResultTask task;
    public final ResultEntity entity;

    public LivenessResultRunnable(LivenessResultTask task, ResultEntity entity) {
        this.task = task;
        this.entity = entity;
    }

    @Override
    public void run() {
        if (!LivenessView.b(task.view)) {
            task.callback.onCancel();
        } else if (entity.success) {
            task.callback.onResult(entity);
        } else {
            task.callback.onResultWithMessage(entity, entity.message);
        }
    }
}
