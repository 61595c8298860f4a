/*
 * Builds a small image pipeline by hand. A 400 x 300 PNG is written to disk. The
 * File-to-InputStream loader is fetched from a TypeRegistry. The stream is decoded at a 100 x 100
 * target through ImageVideoFrameDecoder, and the frame is center-cropped by a
 * GifDrawableTransformation that wraps a BitmapTransformation. The result is stored in a
 * ResourceMemoryCache under a CacheKey and saved as a PNG. One LruBitmapPool is shared by the
 * decoders and the transformations. The fetcher's id, the decoder and the transformation all take
 * part in the cache key.
 */
package examples;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;
import com.bumptech.glide.signature.StringSignature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.ResourceMemoryCache;
import unnamed.BitmapTransformation;
import unnamed.CacheKey;
import unnamed.DataFetcher;
import unnamed.FileStreamLoader;
import unnamed.FrameResource;
import unnamed.FrameResourceHolder;
import unnamed.GifDrawableTransformation;
import unnamed.ImageVideoBitmapDecoder;
import unnamed.LoaderFactory;
import unnamed.ResourceLoader;
import unnamed.ImageVideoFrameDecoder;
import unnamed.InputStreamBitmapDecoder;
import unnamed.TypeRegistry;
import unnamed.UriInputStreamLoader;

/** Loads a photo file, decodes it downsampled, center-crops it to a square thumbnail and caches it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class ImageExample {
    @Test
    public void thumbnail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File("target/image-example-source.png");
        // The source is a blue 400 x 300 bitmap with a yellow circle of radius 120 at its centre.
        Bitmap drawn = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(0xFF2196F3);
        // Marks the bitmap as opaque before it is compressed to PNG.
        drawn.setHasAlpha(false);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFC107);
        new Canvas(drawn).drawCircle(200, 150, 120, paint);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        TypeRegistry registry = new TypeRegistry(context);
        // Each register call maps a model type and a data type to a factory. For a Uri, the
        // factory returns a lambda loader that ignores width and height and opens the Uri through
        // UriInputStreamLoader.
        registry.register(Uri.class, InputStream.class, new LoaderFactory<Uri, InputStream>() {
            @Override
            public ResourceLoader<Uri, InputStream> buildLoader(Context context, TypeRegistry factories) {
                return (uri, width, height) -> new UriInputStreamLoader(context, uri);
            }

            @Override
            public void clear() {
            }
        });
        registry.register(File.class, InputStream.class, new FileStreamLoader.Factory());
        // The lookup is by File and InputStream, so it returns the loader from the
        // FileStreamLoader.Factory registered just above. The photo is passed with a 100 x 100
        // target.
        DataFetcher<InputStream> fetcher = registry.get(File.class, InputStream.class).buildLoadData(photo, 100, 100);

        // 4 << 20 is 4,194,304 bytes, the pool's maximum size.
        BitmapPool pool = new LruBitmapPool(4 << 20);
        // Still images go to ImageVideoBitmapDecoder over InputStreamBitmapDecoder, which prefers
        // RGB_565. GIF data goes to GifResourceDecoder.
        ImageVideoFrameDecoder decoder = new ImageVideoFrameDecoder(
                new ImageVideoBitmapDecoder(new InputStreamBitmapDecoder(pool, DecodeFormat.PREFER_RGB_565), null),
                new GifResourceDecoder(context, pool), pool);
        // loadData opens the stream. The wrapper's second argument, null, leaves out a file
        // descriptor source.
        Resource<FrameResource> decoded = decoder.decode(new ImageVideoWrapper(fetcher.loadData(Priority.NORMAL), null), 100, 100);
        // Runs after decode, because the decoder reads the stream that the fetcher opened.
        fetcher.cleanup();
        Bitmap bitmap = decoded.get().getBitmapResource().get();
        System.out.println("loaded " + fetcher.getId());
        System.out.println("decoded 400x300 at " + bitmap.getWidth() + "x" + bitmap.getHeight() + " " + bitmap.getConfig());

        BitmapTransformation centerCrop = new BitmapTransformation(pool) {
            @Override
            public Bitmap transform(BitmapPool pool, Bitmap source, int width, int height) {
                // Takes the largest centred square. For example, a 200 x 150 source gives side
                // 150, x offset (200 - 150) / 2 = 25 and y offset 0.
                int side = Math.min(source.getWidth(), source.getHeight());
                Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
                // The square is then scaled to the requested width and height with filtering
                // turned on.
                return Bitmap.createScaledBitmap(square, width, height, true);
            }

            @Override
            public String getId() {
                return "centerCrop";
            }
        };
        GifDrawableTransformation transformation = new GifDrawableTransformation(pool, centerCrop);
        // FrameResourceHolder wraps the decoded frame so the transformation can act on it and
        // return a new resource.
        Resource<FrameResource> thumbnail = transformation.transform(new FrameResourceHolder(decoded.get()), 100, 100);
        Bitmap square = thumbnail.get().getBitmapResource().get();
        System.out.println("center-cropped to " + square.getWidth() + "x" + square.getHeight());

        // Among the key parts are the fetcher id, the signature "v1", the 100 x 100 size, the
        // decoder and the transformation. The other five parts are null.
        CacheKey key = new CacheKey(fetcher.getId(), new StringSignature("v1"), 100, 100, decoder, null, transformation, null, null, null);
        // 1 << 20 is 1,048,576 bytes, the cache's size limit.
        ResourceMemoryCache cache = new ResourceMemoryCache(1 << 20);
        cache.put(key, thumbnail);
        System.out.println("cached " + cache.getCurrentSize() + " bytes under " + key);
        try (FileOutputStream out = new FileOutputStream("target/image-example.png")) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/image-example.png");
    }
}
