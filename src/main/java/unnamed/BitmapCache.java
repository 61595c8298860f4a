package unnamed;

import android.graphics.Bitmap;

/**
 * A cache interface that stores Bitmaps.
 */
public interface BitmapCache {
  BitmapCache DEFAULT = new NoOpBitmapCache();

  /** Returns the maximum size of this cache. */
  int maxSize();

  /**
   * Removes the bitmap with the given key.
   *
   * @param key A non-null key.
   */
  void remove(String key);

  /**
   * Stores the given bitmap with the given key.
   *
   * @param key A non-null key.
   * @param value The bitmap the given key will refer to.
   */
  void put(String key, Bitmap value);

  /**
   * Returns the Bitmap with the given key or null if no Bitmap with the given key is in the
   * cache.
   */
  Bitmap get(String key);

  /** Clears all Bitmaps from the cache. */
  void clear();

  /** Returns the current size of the cache. */
  int size();
}
