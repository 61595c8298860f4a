/*
 * Builds file-descriptor fetchers for Glide, using a UriFileDescriptorFetcher for a URI and an
 * AssetFileDescriptorFetcher for an asset path, while the GlideUrl loader it receives is handed to
 * the superclass.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.GlideUrl;

public class UriFileDescriptorLoader extends ModelLoader<ParcelFileDescriptor> implements ResourceIdLoader<Uri> {

    public UriFileDescriptorLoader(Context context, ResourceLoader<GlideUrl, ParcelFileDescriptor> urlLoader) {
        super(context, urlLoader);
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> getResourceFetcher(Context context, Uri uri) {
        return new UriFileDescriptorFetcher(context, uri);
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> getResourceFetcher(Context context, String assetPath) {
        // Uses the application context's asset manager rather than that of the context passed in.
        return new AssetFileDescriptorFetcher(context.getApplicationContext().getAssets(), assetPath);
    }

    public static class Factory implements LoaderFactory<Uri, ParcelFileDescriptor> {

        @Override
        public ResourceLoader<Uri, ParcelFileDescriptor> buildLoader(Context context, TypeRegistry registry) {
            // Looks up the GlideUrl to file descriptor loader in the registry each time a loader
            // is built and passes it to the new instance.
            return new UriFileDescriptorLoader(context, registry.get(GlideUrl.class, ParcelFileDescriptor.class));
        }

        @Override
        public void clear() {
        }
    }
}
