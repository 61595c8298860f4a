/*
 * Runnable that, when Detector.b is true, first shows a long toast warning that this is a
 * development test account, then passes the isTest flag and both texts to a() on the object
 * LivenessView.d returns for the view.
 */
package unnamed;

import ai.advance.liveness.lib.Detector;
import ai.advance.liveness.lib.LivenessView;

import android.widget.Toast;

public class LivenessTestToastRunnable implements Runnable {
    public final LivenessView view;
    public final boolean isTest;
    public final String firstText;
    public final String secondText;

    public LivenessTestToastRunnable(LivenessView livenessView, boolean isTest, String firstText, String secondText) {
        this.view = livenessView;
        this.isTest=isTest;
        this.firstText=firstText;
        this.secondText=secondText;
    }

    @Override
    public void run() {
        if (Detector.b) {
            Toast.makeText(view.getContext(), "This is a test account for development and debugging only!", Toast.LENGTH_LONG).show();
        }
        LivenessView.d(view).a(isTest, firstText, secondText);
    }
}
