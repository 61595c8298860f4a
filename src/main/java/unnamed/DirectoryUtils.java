package unnamed;

import java.io.File;

public class DirectoryUtils {

    /**
     * True when the directory exists or could be made.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
