package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

/**
 * Glide memory cache of loaded resources. It is an LRU bounded by the sum of each resource's
 * getSize. Entries it pushes out go to an optional removal listener, and memory-pressure callbacks
 * shrink or empty it.
 */
public class ResourceMemoryCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    /**
     * Null until setResourceRemovedListener is called. Entries evicted before then are dropped
     * with no notification.
     */
    public MemoryCache.ResourceRemovedListener listener;

    public ResourceMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public int getSize(Resource<?> value) {
        // Each entry's weight is the byte size the resource reports, so maxSize is a byte budget
        // and not an entry count.
        return value.getSize();
    }

    /**
     * Evicted entries go to the listener, if one is set.
     */
    @Override
    public void onItemEvicted(Key key, Resource<?> oldValue) {
        if (this.listener != null) {
            this.listener.onResourceRemoved(oldValue);
        }
    }

    @Override
    public void setResourceRemovedListener(MemoryCache.ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @SuppressLint({"InlinedApi"})
    @Override
    public void trimMemory(int level) {
        // 60 and above calls clearMemory(); 40 to 59 trims to half of getMaxSize(); below 40 nothing
        // happens.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            // A cache with a maximum of 20 MB evicts least recently used entries until at most 10
            // MB remains.
            trimToSize(getMaxSize() / 2);
        }
    }
}
