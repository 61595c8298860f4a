package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Loads a {@link Uri}: local and asset Uris through the subclass's fetchers, http(s) Uris through
 * the url loader.
 *
 * @param <T> The type of data that will be loaded.
 */
public abstract class ModelLoader<T> implements ResourceLoader<Uri, T> {
    public static final String ASSET_PREFIX = "file:///android_asset/";
    public final Context context;
    public final ResourceLoader<GlideUrl, T> urlLoader;

    public ModelLoader(Context context, ResourceLoader<GlideUrl, T> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    /**
     * Returns null for a Uri that is neither local nor http(s), or http(s) without a url loader.
     */
    @Override
    public final DataFetcher<T> buildLoadData(Uri model, int width, int height) {
        final String scheme = model.getScheme();
        DataFetcher<T> result = null;
        if (ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            if (model.toString().startsWith(ASSET_PREFIX)) {
                result = getResourceFetcher(context, model.toString().substring(ASSET_PREFIX.length()));
            } else {
                result = getResourceFetcher(context, model);
            }
        } else if (urlLoader != null && ("http".equals(scheme) || "https".equals(scheme))) {
            result = urlLoader.buildLoadData(new GlideUrl(model.toString()), width, height);
        }
        return result;
    }

    public abstract DataFetcher<T> getResourceFetcher(Context context, Uri uri);

    public abstract DataFetcher<T> getResourceFetcher(Context context, String assetPath);
}
