package unnamed;

import android.graphics.Bitmap;

/**
 * Hands the whole preview bitmap to the camera view on the UI thread.
 */
public class PreviewBitmapRunnable implements Runnable {
    public final PreviewFrameTask task;
    public final Bitmap bitmap;

    public PreviewBitmapRunnable(PreviewFrameTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.view.onPreviewBitmap(bitmap);
    }
}
