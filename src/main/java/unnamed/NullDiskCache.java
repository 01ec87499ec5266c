package unnamed;

import java.io.File;

/**
 * A disk cache that is always empty and never writes.
 *
 * 空的本地缓存
 */
public class NullDiskCache implements DiskCache {

    @Override
    public void put(CacheKey key, Writer writer) {
        // Do nothing.
    }

    @Override
    public File get(CacheKey key) {
        // Every lookup misses, because put never stores anything.
        return null;
    }
}
