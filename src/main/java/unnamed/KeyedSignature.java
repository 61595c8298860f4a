/*
 * Glide cache key made from a string id plus another signature Key. Two keys are equal only when
 * both parts are equal. Both parts feed the disk-cache digest, the id's bytes first, in Key's
 * charset.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Key of the original data: an id and the signature key, without size or components.
 */
public class KeyedSignature implements Key {
  /**
   * Must not be null: equals, hashCode and updateDiskCacheKey all dereference it, as they do
   * signature.
   */
  public final String id;
  public final Key signature;

  public KeyedSignature(String id, Key signature) {
    this.id = id;
    this.signature = signature;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    KeyedSignature other = (KeyedSignature) o;
    return id.equals(other.id) && signature.equals(other.signature);
  }

  @Override
  public int hashCode() {
    // Combines the two hashes with multiplier 31; for example, an id hash of 2 and a signature
    // hash of 5 give 67.
    return 31 * id.hashCode() + signature.hashCode();
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
    messageDigest.update(id.getBytes(STRING_CHARSET_NAME));
    signature.updateDiskCacheKey(messageDigest);
  }
}
