/*
 * Cache key for one image load, combining a signature, a source key, the target width and height,
 * and the ids of up to six optional codec components. equals and hashCode compare those components
 * by getId, so two distinct component instances with the same id count as equal. toString and
 * hashCode keep their first result in mutable fields. updateDiskCacheKey digests everything except
 * the transcoder, and getDelegate lazily builds a KeyedSignature from just the signature and the
 * source key.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CacheKey implements Key {
  public final Key sourceKey;
  public final int width;
  public final int height;
  public final String signature;
  public final ResourceDecoder decoder;
  public final ResourceDecoder cacheDecoder;
  public final ResourceTranscoder transcoder;
  public final ResourceTransformation transformation;
  public final ResourceEncoder encoder;
  public final Encoder sourceEncoder;
  /**
   * Filled by the first toString call and returned as-is afterwards.
   */
  public String cachedString;
  /**
   * Zero doubles as not yet computed, so a key whose hash really is zero recomputes it on every
   * call.
   */
  public int cachedHash;
  /**
   * Created on the first getDelegate call and reused; it carries only the signature and source
   * key, not the size or components.
   */
  public Key lazyDelegate;

    public CacheKey(String signature, Key sourceKey, int width, int height, ResourceDecoder cacheDecoder,
             ResourceDecoder decoder, ResourceTransformation transformation, ResourceEncoder encoder,
             ResourceTranscoder transcoder, Encoder sourceEncoder) {
    this.signature = signature;
    this.sourceKey = sourceKey;
    this.width = width;
    this.height = height;
    this.cacheDecoder = cacheDecoder;
    this.decoder = decoder;
    this.transformation = transformation;
    this.encoder = encoder;
    this.transcoder = transcoder;
    this.sourceEncoder = sourceEncoder;
  }

  public Key getDelegate() {
    if (lazyDelegate == null) {
      lazyDelegate = new KeyedSignature(signature, this.sourceKey);
    }
    return lazyDelegate;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match rather than instanceof, so a subclass instance never equals a CacheKey,
    // even with identical fields.
    if (o == null || CacheKey.class != o.getClass()) {
      return false;
    }

    CacheKey other = (CacheKey) o;

    // signature and sourceKey are dereferenced directly, so both must be non-null. For each
    // optional component, the XOR rejects the case where one side is null and the other is not,
    // before getId runs on the other side. For example, a null transformation here and a set one
    // there gives !(true ^ false) = false.
    return signature.equals(other.signature)
        && sourceKey.equals(other.sourceKey)
        && height == other.height
        && width == other.width
        && !((transformation == null) ^ (other.transformation == null))
        && (
        transformation == null || transformation.getId().equals(other.transformation.getId())
    )
        && !((decoder == null) ^ (other.decoder == null))
        && (
        decoder == null || decoder.getId().equals(other.decoder.getId())
    )
        && !((cacheDecoder == null) ^ (other.cacheDecoder == null))
        && (
        cacheDecoder == null || cacheDecoder.getId().equals(other.cacheDecoder.getId())
    )
        && !((encoder == null) ^ (other.encoder == null))
        && (
        encoder == null || encoder.getId().equals(other.encoder.getId())
    )
        && !((transcoder == null) ^ (other.transcoder == null))
        && (
        transcoder == null || transcoder.getId().equals(other.transcoder.getId())
    )
        && !((sourceEncoder == null) ^ (other.sourceEncoder == null))
        && (
        sourceEncoder == null || sourceEncoder.getId().equals(other.sourceEncoder.getId())
    );
  }

  @Override
  public int hashCode() {
    if (cachedHash == 0) {
      // Every field mixed in here is also compared in equals, which keeps equal keys hashing
      // alike; a null component adds 0.
      cachedHash = signature.hashCode();
      cachedHash = 31 * cachedHash + sourceKey.hashCode();
      cachedHash = 31 * cachedHash + width;
      cachedHash = 31 * cachedHash + height;
      cachedHash = 31 * cachedHash + (cacheDecoder != null ? cacheDecoder.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (decoder != null ? decoder.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (transformation != null ? transformation.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (encoder != null ? encoder.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (transcoder != null ? transcoder.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (sourceEncoder != null ? sourceEncoder.getId().hashCode() : 0);
    }
    return cachedHash;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      // A null component prints as an empty pair of quotes, so a key with no transformation shows
      // '' in that slot.
      cachedString =
              "EngineKey{"
                      + signature
                      + '+'
                      + sourceKey
                      + "+[" + width + 'x' + height + "]+"
                      + '\'' + (cacheDecoder != null ? cacheDecoder.getId() : "") + '\'' + '+'
                      + '\'' + (decoder != null ? decoder.getId() : "") + '\'' + '+'
                      + '\'' + (transformation != null ? transformation.getId() : "") + '\'' + '+'
                      + '\'' + (encoder != null ? encoder.getId() : "") + '\'' + '+'
                      + '\'' + (transcoder != null ? transcoder.getId() : "") + '\'' + '+'
                      + '\'' + (sourceEncoder != null ? sourceEncoder.getId() : "") + '\''
                      + '}';
    }
    return cachedString;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
    // Width and height become two big-endian 4-byte ints. For example, 100 x 200 gives 00 00 00 64
    // 00 00 00 C8.
    final byte[] dimensions = ByteBuffer.allocate(8).putInt(width).putInt(height).array();
    // The source key's bytes go in first; changing the order of these updates changes every
    // digest, so entries written earlier would no longer be found.
    sourceKey.updateDiskCacheKey(messageDigest);

    messageDigest.update(signature.getBytes("UTF-8"));
    messageDigest.update(dimensions);
    // Null components contribute no bytes. The transcoder is left out: its result is
    // never written to disk, so it doesn't change what the disk entry holds.
    messageDigest.update((cacheDecoder != null ? cacheDecoder.getId() : "").getBytes("UTF-8"));
    messageDigest.update((decoder != null ? decoder.getId() : "").getBytes("UTF-8"));
    messageDigest.update((transformation != null ? transformation.getId() : "").getBytes("UTF-8"));
    messageDigest.update((encoder != null ? encoder.getId() : "").getBytes("UTF-8"));
    messageDigest.update((sourceEncoder != null ? sourceEncoder.getId() : "").getBytes("UTF-8"));
  }
}
