package unnamed;

import ai.advance.liveness.lib.LivenessView;
import ai.advance.liveness.lib.http.entity.ResultEntity;

// Fetches the liveness result and hands it to the callback on the view's thread
public class LivenessResultTask implements Runnable {
    public final LivenessView view;
    public final LivenessCallback callback;

    public LivenessResultTask(LivenessView view, LivenessCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The result is fetched before the check, so the fetch happens even when nothing is
        // posted.
        ResultEntity entity = LivenessView.a(view).g();
        if (LivenessView.b(view) && callback != null) {
            LivenessView.c(view).post(new LivenessResultRunnable(this, entity));
        }
    }
}
