/*
 * Shake listener that calls b() on the given camera preview each time a shake is reported.
 */
package unnamed;

import com.wildma.idcardcamera.camera.CameraPreview;

public class CameraPreviewCallback implements ShakeDetector.ShakeListener {
    public final CameraPreview preview;

    public CameraPreviewCallback(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onShake() {
        preview.b();
    }
}
