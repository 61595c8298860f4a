/*
 * Chooses between GIF and bitmap decoding for a Glide image/video source. decode borrows a byte
 * array from the shared pool, uses it as the buffer of a rewindable stream, peeks at the image
 * header to detect a GIF, and falls back to the bitmap decoder when the source has no stream, is
 * not a GIF, or the GIF decoder yields nothing. The borrowed buffer goes back to the pool in a
 * finally block, even when decoding throws.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an ImageVideoWrapper into a FrameResource that holds either a bitmap or animated GIF data.
 */
public class ImageVideoFrameDecoder implements ResourceDecoder<ImageVideoWrapper, FrameResource> {

    /**
     * Shared default helpers used by the three-argument constructor; the five-argument constructor
     * lets other parser and stream factories be supplied.
     */
    public static final HeaderParserWrapper headerParserHolder = new HeaderParserWrapper();
    public static final BufferedStreamFactory streamReaderHolder = new BufferedStreamFactory();
    public final HeaderParserWrapper headerParser;
    public final BufferedStreamFactory bufferedStreamFactory;

    public final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
    public final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
    public final BitmapPool bitmapPool;
    /**
     * Built on the first getId call and reused afterwards.
     */
    public String cachedId;

    public ImageVideoFrameDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, headerParserHolder, streamReaderHolder);
    }

    public ImageVideoFrameDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder, ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool, HeaderParserWrapper headerParser, BufferedStreamFactory bufferedStreamFactory) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
        this.headerParser = headerParser;
        this.bufferedStreamFactory = bufferedStreamFactory;
    }

    @Override
    public Resource<FrameResource> decode(ImageVideoWrapper source, int width, int height) throws IOException {
        ByteArrayPool byteArrayPool = ByteArrayPool.get();
        byte[] loadedDataResult = byteArrayPool.getBytes();
        FrameResource frameResource = null;

        try {
            frameResource = this.decodeBuffered(source, width, height, loadedDataResult);
        } finally {
            byteArrayPool.releaseBytes(loadedDataResult);
        }
        // A null frame from the chosen path is passed on as a null resource rather than wrapped.
        return frameResource != null ? new FrameResourceHolder(frameResource) : null;
    }

    public final FrameResource decodeBuffered(ImageVideoWrapper source, int width, int height, byte[] buffer) throws IOException {
        // Sources that carry only a file descriptor skip header sniffing and go straight to the
        // bitmap decoder.
        return source.getStream() != null ? this.decodeWithBuffer(source, width, height, buffer) : this.decodeBitmap(source, width, height);
    }

    public final FrameResource decodeWithBuffer(ImageVideoWrapper source, int width, int height, byte[] buffer) throws IOException {
        InputStream stream = this.bufferedStreamFactory.wrap(source.getStream(), buffer);
        // Marking before the header parse and resetting after it rewinds the stream, so the chosen
        // decoder starts again from the first byte.
        stream.mark(2048);
        ImageHeaderParser.ImageType type = this.headerParser.getType(stream);
        stream.reset();
        FrameResource result = null;
        if (type == ImageHeaderParser.ImageType.GIF) {
            result = this.decodeGif(stream, width, height);
        }

        if (result == null) {
            // The bitmap fallback reuses the buffered, rewound stream rather than the source's raw
            // stream, because bytes already pulled into the buffer would otherwise be skipped.
            ImageVideoWrapper wrapper = new ImageVideoWrapper(stream, source.getFileDescriptor());
            result = this.decodeBitmap(wrapper, width, height);
        }
        return result;
    }

    public final FrameResource decodeBitmap(ImageVideoWrapper wrapper, int width, int height) throws IOException {
        Resource<Bitmap> bitmapResource = this.bitmapDecoder.decode(wrapper, width, height);
        return bitmapResource != null ? new FrameResource(bitmapResource, null) : null;
    }

    public final FrameResource decodeGif(InputStream stream, int width, int height) throws IOException {
        Resource<GifDrawable> gifDataResource = this.gifDecoder.decode(stream, width, height);
        if (gifDataResource != null) {
            GifDrawable gifData = gifDataResource.get();
            // The frame count decides the shape of the result: an animated GIF fills only the
            // second slot of FrameResource, a still one only the first.
            if (gifData.getFrameCount() > 1) {
                return new FrameResource(null, gifDataResource);
            } else {
                // A single-frame GIF is handled as a plain bitmap
                BitmapResource bitmapResource = new BitmapResource(gifData.getFirstFrame(), this.bitmapPool);
                return new FrameResource(bitmapResource, null);
            }
        }
        // A null from the GIF decoder returns null here, and decodeWithBuffer then retries the
        // same stream as a bitmap.
        return null;
    }

    @Override
    public String getId() {
        if (this.cachedId == null) {
            // The id joins the GIF decoder's id and then the bitmap decoder's, so changing either
            // decoder changes this id.
            this.cachedId = this.gifDecoder.getId() + this.bitmapDecoder.getId();
        }
        return this.cachedId;
    }

    /**
     * Builds a new ImageHeaderParser on each call, so the header check can be swapped out through
     * the constructor.
     */
    static class HeaderParserWrapper {
        public HeaderParserWrapper() {
        }

        public ImageHeaderParser.ImageType getType(InputStream inputStream) throws IOException {
            return (new ImageHeaderParser(inputStream)).getType();
        }
    }
    /**
     * Wraps a raw stream in a RecyclableBufferedInputStream backed by the caller's pooled buffer.
     */
    static class BufferedStreamFactory {
        public BufferedStreamFactory() {
        }

        public InputStream wrap(InputStream inputStream, byte[] buffer) {
            return new RecyclableBufferedInputStream(inputStream, buffer);
        }
    }

}
