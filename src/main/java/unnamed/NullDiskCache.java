package unnamed;

import java.io.File;

/**
 * A cache that stores nothing. getFile always returns null, so every lookup misses.
 */
public class NullDiskCache implements DiskCache {

    @Override
    public File getFile(CacheKey2 key) {
        return null;
    }

    @Override
    public void put(CacheKey2 key, DiskCache.DiskCacheWriter writer) {
        // Do nothing.
    }

    @Override
    public void delete(CacheKey2 key) {
        // Do nothing.
    }

    @Override
    public void clear() {
        // Do nothing.
    }
}
