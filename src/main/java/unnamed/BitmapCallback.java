package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a finished bitmap, or null when none could be made.
 */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
