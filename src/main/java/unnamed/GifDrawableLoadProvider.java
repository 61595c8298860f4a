/*
 * Builds the four codec pieces a GIF load needs once in the constructor, and hands out the same
 * instances on every getter call. These are a stream decoder for source data, a file decoder for
 * cached data, a resource encoder for decoded GIFs, and a stream encoder for raw source bytes.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;
import com.bumptech.glide.load.resource.gif.GifResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

import java.io.File;
import java.io.InputStream;

/**
 * Provides the decoders and encoders for loading {@link GifDrawable} from streams and files.
 */
public class GifDrawableLoadProvider implements DataLoadProvider<InputStream, GifDrawable> {
  public final StreamEncoder sourceEncoder;
  public final GifResourceDecoder sourceDecoder;
  public final FileDecoder<GifDrawable> cacheDecoder;
  public final GifResourceEncoder encoder;

  /**
   * Both the stream decoder and the encoder draw on the same bitmapPool. The file decoder wraps
   * the stream decoder.
   */
  public GifDrawableLoadProvider(Context context, BitmapPool bitmapPool) {
    sourceDecoder = new GifResourceDecoder(context, bitmapPool);
    // Must come after sourceDecoder, because it wraps that instance; swapping the two lines would
    // pass null.
    cacheDecoder = new FileDecoder<>(sourceDecoder);
    encoder = new GifResourceEncoder(bitmapPool);
    // StreamEncoder copies the raw InputStream bytes as they are when source data is written to
    // the cache.
    sourceEncoder = new StreamEncoder();
  }

  @Override
  public Encoder<InputStream> getSourceEncoder() {
    return sourceEncoder;
  }

  @Override
  public ResourceEncoder<GifDrawable> getEncoder() {
    return encoder;
  }

  @Override
  public ResourceDecoder<InputStream, GifDrawable> getSourceDecoder() {
    return sourceDecoder;
  }

  @Override
  public ResourceDecoder<File, GifDrawable> getCacheDecoder() {
    // A cached file is decoded through the same GifResourceDecoder that handles streams, by way of
    // this wrapper.
    return cacheDecoder;
  }
}
