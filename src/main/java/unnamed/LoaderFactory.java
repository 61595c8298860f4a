package unnamed;

import android.content.Context;

/**
 * Generates a {@link ResourceLoader}.
 *
 * @param <T> The type of the model that will be used to load the data.
 * @param <Y> The type of the data that will be loaded.
 */
public interface LoaderFactory<T, Y> {
  /**
   * Returns a {@link ResourceLoader}.
   *
   * @param context Any context.
   * @param factories The registry passed to the factory.
   */
  ResourceLoader<T, Y> buildLoader(Context context, TypeRegistry factories);

  /**
   * Tears down the factory.
   */
  void clear();
}
