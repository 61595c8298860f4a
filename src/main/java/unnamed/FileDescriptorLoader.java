package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

/**
 * Loads the data of an Android resource id through the loader for its android.resource:// Uri.
 *
 * @param <T> The type of data that will be loaded.
 */
public class FileDescriptorLoader<T> implements ResourceLoader<Integer, T> {
    public final ResourceLoader<Uri, T> uriLoader;
    public final Resources resources;

    public FileDescriptorLoader(Context context, ResourceLoader<Uri, T> uriLoader) {
        this.resources = context.getResources();
        this.uriLoader = uriLoader;
    }

    /**
     * Returns null when the id names no resource.
     */
    @Override
    public DataFetcher<T> buildLoadData(Integer model, int width, int height) {
        Uri uri = null;
        try {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + resources.getResourcePackageName(model) + '/'
                    + resources.getResourceTypeName(model) + '/'
                    + resources.getResourceEntryName(model));
        } catch (Resources.NotFoundException e) {
            if (Log.isLoggable("FileDescriptorLoader", Log.WARN)) {
                Log.w("FileDescriptorLoader", "Received invalid resource id: " + model, e);
            }
        }
        return uri != null ? uriLoader.buildLoadData(uri, width, height) : null;
    }
}
