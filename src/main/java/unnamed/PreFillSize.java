/*
 * Describes bitmaps to pre-fill by width, height, pixel config and weight. Equality and hashing
 * cover all four fields, so sizes can be compared or used as map keys.
 */
package unnamed;

import android.graphics.Bitmap;

public final class PreFillSize {
  /**
   * RGB_565 is the config offered as the default.
   */
  public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;

  public int width;
  public int height;
  public Bitmap.Config config;
  public int weight;

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public Bitmap.Config getConfig() {
    return config;
  }

  public int getWeight() {
    return weight;
  }

  public static class ConfigProvider {
    public Bitmap.Config getConfig() {
      throw null;
    }

  }

  @Override
  public boolean equals(Object o) {
    // Configs are compared by identity, which fits enum constants.
    if (o instanceof PreFillSize) {
      PreFillSize other = (PreFillSize) o;
      return height == other.height
          && width == other.width
          && weight == other.weight
          && config == other.config;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = width;
    result = 31 * result + height;
    // A null config makes hashCode throw NullPointerException, while equals still works with one.
    result = 31 * result + config.hashCode();
    result = 31 * result + weight;
    return result;
  }

  @Override
  public String toString() {
    return "PreFillSize{"
        + "width="
        + width
        + ", height="
        + height
        + ", config="
        + config
        + ", weight="
        + weight
        + '}';
  }
}
