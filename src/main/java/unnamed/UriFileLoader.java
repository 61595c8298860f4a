package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * Loads a {@link File} through the loader for its file:// Uri.
 *
 * @param <T> The type of data that will be loaded.
 */
public class UriFileLoader<T> implements ResourceLoader<File, T> {
    public final ResourceLoader<Uri, T> uriLoader;

    public UriFileLoader(ResourceLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<T> buildLoadData(File model, int width, int height) {
        return uriLoader.buildLoadData(Uri.fromFile(model), width, height);
    }
}
