package unnamed;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

/**
 * Provides the decoders and encoders for loading {@link GifData} from streams and files.
 */
public class StreamResourceFactory implements DataLoadProvider<InputStream, GifData> {
  public final ByteArrayEncoder sourceEncoder;
  public final StreamLoader streamLoader;
  public final FileDecoder<GifData> fileLoader;
  public final BitmapEncoder encoder;

  /**
   * Both the stream decoder and the encoder draw on the same byteArrayPool. The file decoder wraps
   * the stream decoder.
   */
  public StreamResourceFactory(Context context, ArrayPool byteArrayPool) {
    streamLoader = new StreamLoader(context, byteArrayPool);
    fileLoader = new FileDecoder<>(streamLoader);
    encoder = new BitmapEncoder(byteArrayPool);
    sourceEncoder = new ByteArrayEncoder();
  }

  /**
   * Each getter returns the instance built in the constructor; nothing is created per call.
   */
  @Override
  public SourceEncoder<InputStream> getSourceEncoder() {
    return sourceEncoder;
  }

  @Override
  public ResourceEncoder<GifData> getEncoder() {
    return encoder;
  }

  @Override
  public ResourceDecoder<InputStream, GifData> getSourceDecoder() {
    return streamLoader;
  }

  @Override
  public ResourceDecoder<File, GifData> getCacheDecoder() {
    return fileLoader;
  }
}
