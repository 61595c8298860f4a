/*
 * Holds the outcome of an image load: the request, any exception, the decoded bitmap, and whether
 * the result came from cache.
 */
package unnamed;

import android.graphics.Bitmap;

public class LoadResult {
    public ImageLoadRequest result;
    public Exception error;
    public Bitmap bitmap;
    public boolean fromCache;

    /**
     * The argument order differs from the field order: fromCache comes before bitmap.
     */
    public LoadResult(ImageLoadRequest result, Exception error, boolean fromCache, Bitmap bitmap) {
        this.result = result;
        this.error = error;
        this.bitmap = bitmap;
        this.fromCache = fromCache;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Exception getError() {
        return error;
    }

    public ImageLoadRequest getResult() {
        return result;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
