package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where the ID-card camera keeps its pictures: the root of the external storage.
 */
public class StoragePaths {
    public static final String basePath = Environment.getExternalStorageDirectory().getPath() + File.separator;
}
