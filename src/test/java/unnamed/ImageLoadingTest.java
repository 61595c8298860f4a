/*
 * Tests the image loading pieces under Robolectric with native graphics, so bitmaps really encode
 * and decode. Test images are made on the fly, PNGs through Bitmap.compress and GIFs through
 * AnimatedGifEncoder, and are written to temporary files in the cache directory when a file is
 * needed. Loaders are looked up in a TypeRegistry by model class and data class, and they produce
 * DataFetchers. Decoders, encoders, transformations, caches and pools are then tested on their
 * own, and cache keys are tested for equality and digest. One LruBitmapPool is shared by the
 * decoders and transformations.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.RemoteViews;

import com.bumptech.glide.Priority;
import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class ImageLoadingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The pool's size limit is 1 << 20, which is 1,048,576 bytes.
     */
    private final BitmapPool pool = new LruBitmapPool(1 << 20);

    /**
     * Makes a PNG of one solid colour. setHasAlpha is true only when the alpha byte (color >>> 24)
     * is not 0xFF, so 0x80FF0000 gives a translucent image and 0xFF00FF00 an opaque one. The
     * format test depends on that difference.
     */
    static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.setHasAlpha(color >>> 24 != 0xFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Builds a GIF of 20x20 frames that alternate red and blue, so each frame differs from the one
     * before. With frames = 1 the result is a single-frame GIF, which the frame decoder below
     * treats as a still image.
     */
    static byte[] gif(int frames) {
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.start(out);
        for (int i = 0; i < frames; i++) {
            Bitmap frame = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            frame.eraseColor(i % 2 == 0 ? 0xFFFF0000 : 0xFF0000FF);
            encoder.addFrame(frame);
        }
        encoder.finish();
        return out.toByteArray();
    }

    private File file(byte[] bytes) throws IOException {
        // Despite the ".png" suffix, any bytes can be written. The file goes into the app's cache
        // directory.
        File file = File.createTempFile("image", ".png", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the stream in 4 KiB chunks until read returns -1. It does not close the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Scales to exactly the requested size and returns the input bitmap itself when it already
     * matches, so callers can check identity. Every instance has the id "scale", and cache keys
     * built from separate instances compare equal below.
     */
    private BitmapTransformation scaleTo() {
        return new BitmapTransformation(pool) {
            @Override
            public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight
                        ? toTransform : Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, false);
            }

            @Override
            public String getId() {
                return "scale";
            }
        };
    }

    @Test
    public void loadsFilesUrisAndResourceIdsIntoStreamsAndDescriptors() throws Exception {
        byte[] bytes = png(8, 8, 0xFF00FF00);
        Uri fileUri = Uri.fromFile(file(bytes));
        TypeRegistry registry = new TypeRegistry(context);
        // Registers four loaders: Uri to descriptor, Uri to stream, File to stream, and Integer
        // resource id to descriptor. The Uri stream factory returns a lambda loader that wraps
        // each Uri in a UriInputStreamLoader, and its clear has nothing to release.
        registry.register(Uri.class, ParcelFileDescriptor.class, new UriFileDescriptorLoader.Factory());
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
        registry.register(Integer.class, ParcelFileDescriptor.class, new FileDescriptorModelLoader.Factory());

        // The file path is taken from the file Uri. loadData returns the file's exact bytes, and
        // cleanup is called once they are read.
        DataFetcher<InputStream> fileStream = registry.get(File.class, InputStream.class).buildLoadData(new File(fileUri.getPath()), 8, 8);
        assertArrayEquals(bytes, read(fileStream.loadData(Priority.NORMAL)));
        fileStream.cleanup();

        // Joins the Uri stream and descriptor loaders into one loader whose data is an
        // ImageVideoWrapper holding both. For a file Uri both parts open: the stream gives the
        // bytes, and the descriptor's stat size equals the byte count. The fetcher id is the Uri
        // string.
        StreamFileModelLoader<Uri> both = new StreamFileModelLoader<>(registry.get(Uri.class, InputStream.class), registry.get(Uri.class, ParcelFileDescriptor.class));
        DataFetcher<ImageVideoWrapper> fetcher = both.buildLoadData(fileUri, 8, 8);
        ImageVideoWrapper data = fetcher.loadData(Priority.HIGH);
        assertEquals(fileUri.toString(), fetcher.getId());
        assertArrayEquals(bytes, read(data.getStream()));
        assertEquals(bytes.length, data.getFileDescriptor().getStatSize());

        // A content Uri without a provider opens as a stream only; the descriptor's failure is dropped.
        Uri content = Uri.parse("content://images/1");
        // Robolectric's shadow content resolver serves these bytes as the stream for this content
        // Uri.
        shadowOf(context.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(bytes));
        ImageVideoWrapper streamOnly = both.buildLoadData(content, 8, 8).loadData(Priority.LOW);
        assertArrayEquals(bytes, read(streamOnly.getStream()));
        assertNull(streamOnly.getFileDescriptor());

        ResourceLoader<Uri, ParcelFileDescriptor> descriptors = registry.get(Uri.class, ParcelFileDescriptor.class);
        // With no stream loader, opening the same content Uri throws IOException. The descriptor's
        // failure is dropped only in the case above, where a stream was opened.
        assertThrows(IOException.class, () -> new StreamFileModelLoader<>(null, descriptors).buildLoadData(content, 8, 8).loadData(Priority.LOW));
        // A file Uri under android_asset gets an AssetFileDescriptorFetcher whose id is the path
        // after that prefix, "region.json". An http Uri gets no fetcher at all (null) rather than
        // an error.
        DataFetcher<ParcelFileDescriptor> asset = descriptors.buildLoadData(Uri.parse("file:///android_asset/region.json"), 8, 8);
        assertTrue(asset instanceof AssetFileDescriptorFetcher);
        assertEquals("region.json", asset.getId());
        assertNull(descriptors.buildLoadData(Uri.parse("http://example.com/a.png"), 8, 8));

        // An Integer resource id is turned into an android.resource Uri built from package, type
        // and entry name, and that Uri is the fetcher's id.
        int id = com.tools.congcong.R.drawable.base_action_bar_shadow;
        assertEquals("android.resource://com.tools.congcong/drawable/base_action_bar_shadow",
                registry.get(Integer.class, ParcelFileDescriptor.class).buildLoadData(id, 8, 8).getId());
    }

    @Test
    public void picassoOpensContentUrisFromDisk() throws IOException {
        Uri content = Uri.parse("content://images/2");
        byte[] bytes = png(4, 4, 0xFF0000FF);
        shadowOf(context.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(bytes));
        // The handler accepts content Uris and refuses file Uris. load reads through the content
        // resolver and reports the source as DISK.
        ContentUriLoader handler = new ContentUriLoader(context);
        assertFalse(handler.canHandleRequest(new Request.Builder(Uri.parse("file:///a.png")).build()));
        Request request = new Request.Builder(content).build();
        assertTrue(handler.canHandleRequest(request));
        RequestHandler.Result result = handler.load(request, 0);
        assertEquals(Picasso.LoadedFrom.DISK, result.getLoadedFrom());
        assertArrayEquals(bytes, read(result.getStream()));
    }

    @Test
    public void decodesStreamsAndFilesDownsampledInTheAskedFormat() throws IOException {
        InputStreamBitmapDecoder decoder = new InputStreamBitmapDecoder(pool, DecodeFormat.PREFER_RGB_565);
        // A 400x200 image decoded for 100x50 is downsampled by 4 on each side. PREFER_RGB_565
        // yields RGB_565 for this opaque PNG.
        Bitmap opaque = decoder.decode(new ByteArrayInputStream(png(400, 200, 0xFFFF0000)), 100, 50).get();
        assertEquals(100, opaque.getWidth());
        assertEquals(50, opaque.getHeight());
        assertEquals(Bitmap.Config.RGB_565, opaque.getConfig());

        // The translucent PNG decodes as ARGB_8888 even though PREFER_RGB_565 was asked for, since
        // RGB_565 has no alpha channel. FileDecoder opens the file and hands the stream to the
        // same decoder.
        Bitmap translucent = new FileDecoder<>(decoder).decode(file(png(40, 40, 0x80FF0000)), 40, 40).get();
        assertEquals(40, translucent.getWidth());
        assertEquals(Bitmap.Config.ARGB_8888, translucent.getConfig());
    }

    @Test
    public void decodesAnimatedGifsAsGifsAndEverythingElseAsBitmaps() throws IOException {
        // The bitmap decoder reads only the wrapper's stream, and no descriptor decoder is given
        // (null). The frame decoder chooses between it and the GIF decoder.
        ImageVideoBitmapDecoder bitmaps = new ImageVideoBitmapDecoder(new InputStreamBitmapDecoder(pool, DecodeFormat.PREFER_ARGB_8888), null);
        ImageVideoFrameDecoder decoder = new ImageVideoFrameDecoder(bitmaps, new GifResourceDecoder(context, pool), pool);

        // A 3-frame GIF comes back as a GIF resource with no bitmap. A 1-frame GIF comes back as a
        // 20-pixel-wide bitmap with no GIF. A PNG comes back as a bitmap.
        FrameResource animated = decoder.decode(new ImageVideoWrapper(new ByteArrayInputStream(gif(3)), null), 20, 20).get();
        assertNull(animated.getBitmapResource());
        assertEquals(3, animated.getGifResource().get().getFrameCount());

        FrameResource still = decoder.decode(new ImageVideoWrapper(new ByteArrayInputStream(gif(1)), null), 20, 20).get();
        assertNull(still.getGifResource());
        assertEquals(20, still.getBitmapResource().get().getWidth());

        FrameResource png = decoder.decode(new ImageVideoWrapper(new ByteArrayInputStream(png(30, 10, 0xFF00FF00)), null), 30, 10).get();
        assertEquals(30, png.getBitmapResource().get().getWidth());
    }

    @Test
    public void encodesTheStreamElseTheDescriptor() throws IOException {
        // The stream part is written by StreamEncoder and the descriptor part by a NullEncoder.
        // The combined encoder reports StreamEncoder's id.
        StreamAndFileEncoder encoder = new StreamAndFileEncoder(new StreamEncoder(), NullEncoder.<ParcelFileDescriptor>get());
        byte[] bytes = png(4, 4, 0xFF000000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With a stream present, the bytes are copied unchanged and encode returns true. With
        // neither part present, it returns false.
        assertTrue(encoder.encode(new ImageVideoWrapper(new ByteArrayInputStream(bytes), null), out));
        assertArrayEquals(bytes, out.toByteArray());
        assertFalse(encoder.encode(new ImageVideoWrapper(null, null), new ByteArrayOutputStream()));
        assertEquals(new StreamEncoder().getId(), encoder.getId());
    }

    @Test
    public void transformsBitmapsAndGifsOrLeavesThemAlone() throws IOException {
        BitmapTransformation scale = scaleTo();
        Resource<Bitmap> source = BitmapResource.obtain(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), pool);
        // SIZE_ORIGINAL on both sides returns the same resource. SIZE_ORIGINAL width with height
        // 10 keeps the source width of 40 and scales the height to 10, so the bitmap's own size
        // stands in for SIZE_ORIGINAL. A width of 0 is rejected with IllegalArgumentException.
        assertSame(source, scale.transform(source, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL));
        Bitmap scaled = scale.transform(source, Target.SIZE_ORIGINAL, 10).get();
        assertEquals(40, scaled.getWidth());
        assertEquals(10, scaled.getHeight());
        assertThrows(IllegalArgumentException.class, () -> scale.transform(source, 0, 10));

        GifDrawableTransformation frames = new GifDrawableTransformation(pool, scale);
        Resource<FrameResource> bitmapFrame = new FrameResourceHolder(new FrameResource(source, null));
        // A bitmap frame transformed to its own size of 40x20 comes back as the same holder. At
        // 40x5 it becomes a new bitmap of height 5. A GIF frame at 7x7 gets a first frame 7 pixels
        // wide, so the wrapped transformation is applied to GIF frames too.
        assertSame(bitmapFrame, frames.transform(bitmapFrame, 40, 20));
        assertEquals(5, frames.transform(bitmapFrame, 40, 5).get().getBitmapResource().get().getHeight());
        Resource<FrameResource> gifFrame = new FrameResourceHolder(new FrameResource(null,
                new GifResourceDecoder(context, pool).decode(new ByteArrayInputStream(gif(2)), 20, 20)));
        assertEquals(7, frames.transform(gifFrame, 7, 7).get().getGifResource().get().getFirstFrame().getWidth());

        // The no-op transformation and the identity transcoder both return the input resource
        // itself.
        assertSame(bitmapFrame, NoOpTransformation.<FrameResource>getEmpty().transform(bitmapFrame, 1, 1));
        assertSame(bitmapFrame, IdentityTranscoder.<FrameResource>get().transcode(bitmapFrame));
    }

    @Test
    public void poolsKeepWhatFitsAndNoOpCachesKeepNothing() {
        // The cache holds 250 bytes. Each 10x10 ALPHA_8 bitmap takes 100 bytes at one byte per
        // pixel, so the third put brings the total to 300 and evicts the least recently used
        // entry, a, through the listener.
        ResourceMemoryCache cache = new ResourceMemoryCache(250);
        List<Resource<?>> removed = new ArrayList<>();
        cache.setResourceRemovedListener(removed::add);
        Resource<Bitmap> a = BitmapResource.obtain(Bitmap.createBitmap(10, 10, Bitmap.Config.ALPHA_8), pool);
        Resource<Bitmap> b = BitmapResource.obtain(Bitmap.createBitmap(10, 10, Bitmap.Config.ALPHA_8), pool);
        Resource<Bitmap> c = BitmapResource.obtain(Bitmap.createBitmap(10, 10, Bitmap.Config.ALPHA_8), pool);
        cache.put(new StringSignature("a"), a);
        cache.put(new StringSignature("b"), b);
        cache.put(new StringSignature("c"), c);
        assertEquals(List.of(a), removed);
        // Level 39 trims nothing and leaves 200 bytes. At 40 (TRIM_MEMORY_BACKGROUND) b is dropped
        // and c is kept. At 60 (TRIM_MEMORY_MODERATE) c goes too, emptying the cache.
        cache.trimMemory(39);
        assertEquals(200, cache.getCurrentSize());
        cache.trimMemory(40);
        assertEquals(List.of(a, b), removed);
        cache.trimMemory(60);
        assertEquals(List.of(a, b, c), removed);

        List<Poolable> created = new ArrayList<>();
        // The pool calls create only when it is empty. A recycled object is handed back by the
        // next obtain, which leaves the pool empty before the loop. Of the 21 objects recycled in
        // the loop, only 20 are kept.
        ObjectPool<Poolable> objects = new ObjectPool<Poolable>() {
            @Override
            public Poolable create() {
                Poolable made = new Poolable() { };
                created.add(made);
                return made;
            }
        };
        Poolable first = objects.obtain();
        objects.recycle(first);
        assertSame(first, objects.obtain());
        for (int i = 0; i < 21; i++) {
            objects.recycle(new Poolable() { });
        }
        assertEquals(20, objects.pool.size());

        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The empty pool refuses puts and returns null on get. NullDiskCache ignores the write,
        // and BitmapCache.DEFAULT keeps nothing that is put into it.
        EmptyBitmapPool empty = new EmptyBitmapPool();
        assertFalse(empty.put(bitmap));
        assertNull(empty.get(2, 2, Bitmap.Config.ARGB_8888));
        NullDiskCache disk = new NullDiskCache();
        disk.put(new StringSignature("a"), file -> true);
        assertNull(disk.get(new StringSignature("a")));
        BitmapCache.DEFAULT.put("a", bitmap);
        assertNull(BitmapCache.DEFAULT.get("a"));
    }

    /**
     * Builds keys that differ only in signature string, width and transformation. The height of
     * 20, the decoders, the transcoder and the encoder stay fixed.
     */
    private static CacheKey key(String signature, int width, BitmapTransformation transformation) {
        return new CacheKey(signature, new StringSignature("photo.png"), width, 20,
                new FileResourceDecoder(), new FileResourceDecoder(), transformation, null,
                IdentityTranscoder.get(), NullEncoder.get());
    }

    /**
     * Returns a SHA-256 digest of what updateDiskCacheKey feeds in, so equal keys give equal
     * digests and a different width gives a different digest.
     */
    private static byte[] digest(CacheKey key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void keysAreEqualWhenTheirPartsAre() throws Exception {
        CacheKey key = key("v1", 10, scaleTo());
        CacheKey same = key("v1", 10, scaleTo());
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertEquals(key.toString(), same.toString());
        assertArrayEquals(digest(key), digest(same));
        assertNotEquals(key, key("v1", 11, scaleTo()));
        assertNotEquals(key, key("v2", 10, scaleTo()));
        // A null transformation and a scale transformation make the keys unequal in both
        // directions, so equals copes with null on either side.
        assertNotEquals(key, key("v1", 10, null));
        assertNotEquals(key("v1", 10, null), key);
        assertFalse(java.util.Arrays.equals(digest(key), digest(key("v1", 11, scaleTo()))));

        RemoteViews views = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_1);
        // Keys over the same views are equal when the int matches and unequal when it differs.
        assertEquals(new RemoteViewsKey(views, 1), new RemoteViewsKey(views, 1));
        assertNotEquals(new RemoteViewsKey(views, 1), new RemoteViewsKey(views, 2));
    }
}
