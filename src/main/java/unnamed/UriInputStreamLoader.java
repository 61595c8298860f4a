package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an {@link InputStream} from a local {@link Uri}.
 */
public class UriInputStreamLoader extends UriDataFetcher<InputStream> {

    public UriInputStreamLoader(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    public InputStream openResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Throws FileNotFoundException when the resolver cannot open the Uri.
        return contentResolver.openInputStream(uri);
    }

    @Override
    public void closeResource(InputStream data) throws IOException {
        // Closes the stream that openResource returned.
        data.close();
    }
}
