/*
 * File-to-InputStream loader: the nested Factory looks up the registered Uri-to-InputStream loader
 * in the TypeRegistry and hands it to UriFileLoader, which does the loading. The Factory keeps no
 * state, so clear() has nothing to release.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

public class FileStreamLoader extends UriFileLoader<InputStream> implements StreamLoader<File> {
   public FileStreamLoader(ResourceLoader<Uri, InputStream> uriLoader) {
      super(uriLoader);
   }

   public static class Factory implements LoaderFactory<File, InputStream> {
      @Override
      public ResourceLoader<File, InputStream> buildLoader(Context context, TypeRegistry registry) {
         return new FileStreamLoader(registry.get(Uri.class, InputStream.class));
      }

      @Override
      public void clear() {
      }
   }
}
