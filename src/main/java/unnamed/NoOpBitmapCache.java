package unnamed;

import android.graphics.Bitmap;

/**
 * A bitmap cache that keeps nothing: every get misses and its size stays 0.
 */
public class NoOpBitmapCache implements BitmapCache {
  @Override
  public int maxSize() {
    return 0;
  }

  @Override
  public void remove(String key) {
  }

  @Override
  public void put(String key, Bitmap value) {
  }

  @Override
  public Bitmap get(String key) {
    return null;
  }

  @Override
  public void clear() {
  }

  @Override
  public int size() {
    return 0;
  }
}
