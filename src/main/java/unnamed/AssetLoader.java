package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;

import java.io.IOException;

/**
 * Fetches the data of one asset path through an {@link AssetManager}.
 *
 * @param <T> The type of data the asset is opened as.
 */
public abstract class AssetLoader<T> implements DataFetcher<T> {
    public final String assetPath;
    public final AssetManager assetManager;
    public T data;

    public AssetLoader(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public T loadData(Priority priority) throws IOException {
        data = open(assetManager, assetPath);
        return data;
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        try {
            close(data);
        } catch (IOException e) {
            if (Log.isLoggable("AssetLoader", Log.VERBOSE)) {
                Log.v("AssetLoader", "Failed to close data", e);
            }
        }
    }

    @Override
    public String getId() {
        return assetPath;
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    public abstract T open(AssetManager assetManager, String assetPath) throws IOException;

    public abstract void close(T data) throws IOException;
}
