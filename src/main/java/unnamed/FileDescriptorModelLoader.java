/*
 * Loads integer resource ids as ParcelFileDescriptors. It takes the Uri-to-ParcelFileDescriptor
 * loader registered in the TypeRegistry and passes it, with the context, to the superclass.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * A {@link ResourceIdLoader} for loading resource ids directly as file descriptors.
 */
public class FileDescriptorModelLoader extends FileDescriptorLoader<ParcelFileDescriptor> implements
    ResourceIdLoader<Integer> {

  public static class Factory implements LoaderFactory<Integer, ParcelFileDescriptor> {

    @Override
    public ResourceLoader<Integer, ParcelFileDescriptor> buildLoader(Context context,
        TypeRegistry typeRegistry) {
      // Each call builds a fresh loader that wraps whichever Uri loader the registry returns at
      // that moment.
      return new FileDescriptorModelLoader(context,
          typeRegistry.get(Uri.class, ParcelFileDescriptor.class));
    }

    /**
     * The factory keeps no state, so there is nothing to release.
     */
    @Override
    public void clear() {
      // Intentionally empty.
    }
  }

  public FileDescriptorModelLoader(Context context,
      ResourceLoader<Uri, ParcelFileDescriptor> uriLoader) {
    super(context, uriLoader);
  }
}
