package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A data fetcher that opens data for a local Uri through a ContentResolver.
 *
 * @param <T> The type of data that will be loaded for the Uri.
 */
public abstract class UriDataFetcher<T> implements DataFetcher<T> {
  public final Uri uri;
  public final Context context;
  public T data;

  public UriDataFetcher(Context context, Uri uri) {
    this.context = context.getApplicationContext();
    this.uri = uri;
  }

  @Override
  public final T loadData(Priority priority) throws FileNotFoundException {
    ContentResolver contentResolver = context.getContentResolver();
    data = openResource(uri, contentResolver);
    return data;
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

  @Override
  public void cleanup() {
    if (data != null) {
      try {
        closeResource(data);
      } catch (IOException e) {
        if (Log.isLoggable("LocalUriFetcher", Log.VERBOSE)) {
          Log.v("LocalUriFetcher", "failed to close data", e);
        }
      }
    }
  }

  @Override
  public String getId() {
    return uri.toString();
  }

  public abstract T openResource(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException;

  public abstract void closeResource(T data) throws IOException;
}
