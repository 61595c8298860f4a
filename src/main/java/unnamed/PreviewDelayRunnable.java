/*
 * Posts a ShowPreviewRunnable to the camera activity's UI thread, so this runnable can be
 * scheduled from any thread.
 */
package unnamed;

import com.wildma.idcardcamera.camera.CameraActivity;

public class PreviewDelayRunnable implements Runnable {

    public final CameraActivity activity;

    public PreviewDelayRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ShowPreviewRunnable(this));
    }
}
