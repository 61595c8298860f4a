/*
 * Decodes an InputStream into a pooled Bitmap resource for Glide. The Downsampler scales the image
 * to the requested size in the configured format and draws on the bitmap pool. BitmapResource
 * wraps the result so that it can go back to the same pool.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.InputStream;

public class InputStreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {

    public final Downsampler downsampler;
    public BitmapPool bitmapPool;
    public DecodeFormat format;
    public String id;

    public InputStreamBitmapDecoder(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        // Uses Downsampler.AT_LEAST.
        this(Downsampler.AT_LEAST, bitmapPool, decodeFormat);
    }

    public InputStreamBitmapDecoder(Downsampler downsampler, BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        this.downsampler = downsampler;
        this.bitmapPool = bitmapPool;
        this.format = decodeFormat;

    }

    @Override
    public Resource<Bitmap> decode(InputStream inputStream, int width, int height) {
        return BitmapResource.obtain(this.downsampler.decode(inputStream, this.bitmapPool, width, height, this.format), this.bitmapPool);
    }


    @Override
    public String getId() {
        // The id is built once and then cached. It joins a fixed prefix with the downsampler's id
        // and the format name, so decoders that differ in either one get different cache keys.
        if (this.id == null) {
            this.id = "StreamBitmapDecoder.com.bumptech.glide.load.resource.bitmap" + this.downsampler.getId() + this.format.name();
        }

        return this.id;
    }
}
