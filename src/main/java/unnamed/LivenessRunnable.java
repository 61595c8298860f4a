/*
 * Runnable that, when run, calls a() on the object LivenessView.d returns for its view.
 */
package unnamed;

import ai.advance.liveness.lib.LivenessView;

public class LivenessRunnable implements Runnable{
    public final LivenessView view;

    public LivenessRunnable(LivenessView view) {
        this.view = view;
    }

    @Override
    public void run() {
        LivenessView.d(view).a();
    }
}
