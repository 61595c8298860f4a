/*
 * Adapts a Bitmap-level transform to Glide Resource objects. The final transform checks the target
 * size, fills in any Integer.MIN_VALUE dimension from the source bitmap, and calls the subclass
 * transform with the held pool. A new bitmap is wrapped in a pooled BitmapResource.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements ResourceTransformation<Bitmap> {
    public BitmapPool pool;

    public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    public BitmapTransformation(BitmapPool bitmapPool) {
        this.pool = bitmapPool;
    }

    @Override
    public final Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        Bitmap toTransform = resource.get();
        // isValidDimensions accepts Integer.MIN_VALUE as the original-size marker, so a request of
        // 200 by MIN_VALUE on a 640x480 bitmap becomes 200x480.
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = toTransform.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = toTransform.getHeight();
        }
        Bitmap transformed = transform(this.pool, toTransform, outWidth, outHeight);
        // When the subclass hands back the same bitmap, the incoming resource is returned instead
        // of being wrapped a second time.
        return !toTransform.equals(transformed) ? BitmapResource.obtain(transformed, this.pool) : resource;
    }
}
