package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * A cache that stores nothing. get always returns null, so every lookup misses.
 */
public class NullDiskCache implements DiskCache {

    @Override
    public File get(Key key) {
        return null;
    }

    @Override
    public void put(Key key, DiskCache.Writer writer) {
        // Do nothing.
    }

    @Override
    public void delete(Key key) {
        // Do nothing.
    }

    @Override
    public void clear() {
        // Do nothing.
    }
}
