/*
 * Picasso request handler for content URIs. canHandleRequest accepts only the content scheme, and
 * load opens the URI through the context's ContentResolver and returns the raw stream, marked as
 * loaded from disk.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Handles content:// uris by opening them through the {@link android.content.ContentResolver}.
 */
public class ContentUriLoader extends RequestHandler {

    public final Context context;

    public ContentUriLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // Calling equals on the constant gives false instead of a NullPointerException when the
        // URI has no scheme.
        return ContentResolver.SCHEME_CONTENT.equals(data.uri.getScheme());
    }

    public InputStream openContentStream(Request data) throws FileNotFoundException {
        ContentResolver contentResolver = context.getContentResolver();
        // openInputStream throws FileNotFoundException when the provider cannot open the URI, and
        // load passes that on as its IOException.
        return contentResolver.openInputStream(data.uri);
    }

    @Override
    public Result load(Request data, int networkPolicy) throws IOException {
        InputStream inputStream = openContentStream(data);
        return new Result(inputStream, Picasso.LoadedFrom.DISK);
    }
}
