/*
 * Supplies UriDataFetcher with a read-only file descriptor opened through the ContentResolver, and
 * closes it when the data is released.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a {@link ParcelFileDescriptor} for a local {@link Uri}.
 */
public class UriFileDescriptorFetcher extends UriDataFetcher<ParcelFileDescriptor> {

    public UriFileDescriptorFetcher(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    public ParcelFileDescriptor openResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Opens in mode "r" and returns only the ParcelFileDescriptor inside the asset descriptor;
        // a Uri that can't be opened throws FileNotFoundException.
        return contentResolver.openAssetFileDescriptor(uri, "r").getParcelFileDescriptor();
    }

    @Override
    public void closeResource(ParcelFileDescriptor data) throws IOException {
        // Closing the descriptor releases its file handle.
        data.close();
    }
}
