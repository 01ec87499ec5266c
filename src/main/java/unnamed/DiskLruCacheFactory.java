package unnamed;

import java.io.File;

/**
 * A class for creating a {@link DiskLruCacheWrapper} with a custom directory and disk size.
 */
public class DiskLruCacheFactory implements DiskCache.Factory {
    private final int diskCacheSize;
    private final CacheDirectoryGetter cacheDirectoryGetter;

    /**
     * An interface for lazily creating a disk cache directory.
     */
    public interface CacheDirectoryGetter {
        File getCacheDirectory();
    }

    public DiskLruCacheFactory(CacheDirectoryGetter cacheDirectoryGetter, int diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
        this.cacheDirectoryGetter = cacheDirectoryGetter;
    }

    @Override
    public DiskCache build() {
        // The directory is resolved only when build runs, not at construction.
        File cacheDir = cacheDirectoryGetter.getCacheDirectory();

        if (cacheDir == null) {
            return null;
        }

        // mkdirs returns false when the directory already exists, so an existing directory is
        // still accepted. A path that holds a regular file yields null.
        if (!cacheDir.mkdirs() && (!cacheDir.exists() || !cacheDir.isDirectory())) {
            return null;
        }

        return DiskLruCacheWrapper.get(cacheDir, diskCacheSize);
    }
}
