package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Key for one decoded result. Two keys are equal only when signature, source key, size and every
 * component id match.
 */
public class CacheKey implements Key {
  public final Key sourceKey;
  public final int width;
  public final int height;
  public final String signature;
  public final ResourceDecoder transcoder;
  public final ResourceDecoder sourceEncoder;
  public final ResourceTranscoder options;
  public final ResourceTransformation transformation;
  public final ResourceEncoder encoder;
  public final Encoder resourceEncoder;
  /**
   * Built on the first toString call and reused after; every field it reads is final.
   */
  public String cachedString;
  /**
   * 0 means not yet computed. A key whose hash really is 0 recomputes on every call; concurrent
   * first calls compute the same value.
   */
  public int cachedHash;
  public Key lazyDelegate;

    public CacheKey(String signature, Key sourceKey, int width, int height, ResourceDecoder sourceEncoder,
             ResourceDecoder transcoder, ResourceTransformation transformation, ResourceEncoder encoder,
             ResourceTranscoder options, Encoder resourceEncoder) {
    this.signature = signature;
    this.sourceKey = sourceKey;
    this.width = width;
    this.height = height;
    this.sourceEncoder = sourceEncoder;
    this.transcoder = transcoder;
    this.transformation = transformation;
    this.encoder = encoder;
    this.options = options;
    this.resourceEncoder = resourceEncoder;
  }

  /**
   * Built lazily from signature and sourceKey only; size and component ids never reach the
   * delegate.
   */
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
    if (o == null || CacheKey.class != o.getClass()) {
      return false;
    }

    CacheKey other = (CacheKey) o;

    // Components compare by getId(), not by instance, so two objects with the same id match. Each
    // XOR test rejects one-sided nulls before getId is called on the other key.
    return signature.equals(other.signature)
        && sourceKey.equals(other.sourceKey)
        && height == other.height
        && width == other.width
        && !((transformation == null) ^ (other.transformation == null))
        && (
        transformation == null || transformation.getId().equals(other.transformation.getId())
    )
        && !((transcoder == null) ^ (other.transcoder == null))
        && (
        transcoder == null || transcoder.getId().equals(other.transcoder.getId())
    )
        && !((sourceEncoder == null) ^ (other.sourceEncoder == null))
        && (
        sourceEncoder == null || sourceEncoder.getId().equals(other.sourceEncoder.getId())
    )
        && !((encoder == null) ^ (other.encoder == null))
        && (
        encoder == null || encoder.getId().equals(other.encoder.getId())
    )
        && !((options == null) ^ (other.options == null))
        && (
        options == null || options.getId().equals(other.options.getId())
    )
        && !((resourceEncoder == null) ^ (other.resourceEncoder == null))
        && (
        resourceEncoder == null || resourceEncoder.getId().equals(other.resourceEncoder.getId())
    );
  }

  @Override
  public int hashCode() {
    if (cachedHash == 0) {
      cachedHash = signature.hashCode();
      cachedHash = 31 * cachedHash + sourceKey.hashCode();
      cachedHash = 31 * cachedHash + width;
      cachedHash = 31 * cachedHash + height;
      cachedHash = 31 * cachedHash + (sourceEncoder != null ? sourceEncoder.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (transcoder != null ? transcoder.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (transformation != null ? transformation.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (encoder != null ? encoder.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (options != null ? options.getId().hashCode() : 0);
      cachedHash = 31 * cachedHash + (resourceEncoder != null ? resourceEncoder.getId().hashCode() : 0);
    }
    return cachedHash;
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      cachedString =
              "EngineKey{"
                      + signature
                      + '+'
                      + sourceKey
                      + "+[" + width + 'x' + height + "]+"
                      + '\'' + (sourceEncoder != null ? sourceEncoder.getId() : "") + '\'' + '+'
                      + '\'' + (transcoder != null ? transcoder.getId() : "") + '\'' + '+'
                      + '\'' + (transformation != null ? transformation.getId() : "") + '\'' + '+'
                      + '\'' + (encoder != null ? encoder.getId() : "") + '\'' + '+'
                      + '\'' + (options != null ? options.getId() : "") + '\'' + '+'
                      + '\'' + (resourceEncoder != null ? resourceEncoder.getId() : "") + '\''
                      + '}';
    }
    return cachedString;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
    // Size is hashed as two 4-byte big-endian ints, e.g. 100x200 becomes 00 00 00 64 00 00 00 C8.
    final byte[] dimensions = ByteBuffer.allocate(8).putInt(width).putInt(height).array();
    // Update order is part of the key: reordering these calls changes every existing disk key.
    sourceKey.updateDiskCacheKey(messageDigest);

    messageDigest.update(signature.getBytes("UTF-8"));
    messageDigest.update(dimensions);
    // Null components contribute no bytes. The transcoder (options) is left out: its result is
    // never written to disk, so it doesn't change what the disk entry holds.
    messageDigest.update((sourceEncoder != null ? sourceEncoder.getId() : "").getBytes("UTF-8"));
    messageDigest.update((transcoder != null ? transcoder.getId() : "").getBytes("UTF-8"));
    messageDigest.update((transformation != null ? transformation.getId() : "").getBytes("UTF-8"));
    messageDigest.update((encoder != null ? encoder.getId() : "").getBytes("UTF-8"));
    messageDigest.update((resourceEncoder != null ? resourceEncoder.getId() : "").getBytes("UTF-8"));
  }
}
