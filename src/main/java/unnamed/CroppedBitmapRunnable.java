package unnamed;

import android.graphics.Bitmap;

/**
 * Hands the preview bitmap, cut to the view's area, to the camera view on the UI thread.
 */
public class CroppedBitmapRunnable implements Runnable {
    public final PreviewFrameTask task;
    public final Bitmap bitmap;

    public CroppedBitmapRunnable(PreviewFrameTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.view.onPreviewBitmap(bitmap);
    }
}
