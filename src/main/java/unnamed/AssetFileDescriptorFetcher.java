/*
 * Specializes the asset loader to yield a ParcelFileDescriptor. open maps the asset path through
 * AssetManager.openFd, and close releases the descriptor that open returned.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class AssetFileDescriptorFetcher extends AssetLoader<ParcelFileDescriptor> {
    public AssetFileDescriptorFetcher(AssetManager assetManager, String assetName) {
        super(assetManager, assetName);
    }

    @Override
    public ParcelFileDescriptor open(AssetManager assetManager, String assetPath) throws IOException {
        // openFd throws for an asset that is stored compressed in the APK.
        return assetManager.openFd(assetPath).getParcelFileDescriptor();
    }

    @Override
    public void close(ParcelFileDescriptor data) throws IOException {
        data.close();
    }
}
