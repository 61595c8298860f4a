/*
 * Makes the view returned by CameraActivity.a visible, reaching the activity through the
 * PreviewDelayRunnable that posted this runnable to the UI thread.
 */
package unnamed;

import android.view.View;

import com.wildma.idcardcamera.camera.CameraActivity;

public class ShowPreviewRunnable implements Runnable {

    public final PreviewDelayRunnable owner;

    public ShowPreviewRunnable(PreviewDelayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CameraActivity.a(owner.activity).setVisibility(View.VISIBLE);
    }
}
