package unnamed;

/**
 * Translates a model into a {@link DataFetcher} for the requested size.
 *
 * @param <T> The type of the model.
 * @param <Y> The type of the data that will be fetched.
 */
public interface ResourceLoader<T, Y> {
  /**
   * Returns a {@link DataFetcher} for the given model and dimensions.
   *
   * @param model The model whose data is being loaded.
   * @param width The requested width.
   * @param height The requested height.
   */
  DataFetcher<Y> buildLoadData(T model, int width, int height);
}
