package unnamed;

/**
 * The request an image load served, as kept in a {@link LoadResult}.
 */
public class ImageLoadRequest {
}
