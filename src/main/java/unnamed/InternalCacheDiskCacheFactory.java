/*
 * Configures a disk cache rooted in the app's internal cache directory, resolving the directory
 * lazily through a getter handed to the parent factory.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * A disk cache factory that creates a 250MB cache in the internal cache
 * directory, by default in the "image_manager_disk_cache" subfolder. <br>
 */
public final class InternalCacheDiskCacheFactory extends DiskLruCacheFactory {
    public InternalCacheDiskCacheFactory(Context context) {
        // Defaults to the named subfolder and 1024*1024*250 = 262,144,000 bytes.
        this(context, "image_manager_disk_cache",
                        1024 * 1024 * 250);
    }

    public InternalCacheDiskCacheFactory(final Context context, final String diskCacheName, int diskCacheSize) {
        super(
                    new CacheDirectoryGetter() {
                        @Override
                        public File getCacheDirectory() {
                            File cacheDirectory = context.getCacheDir();
                            // A missing cache directory yields null, and a null name uses the
                            // cache directory itself instead of a subfolder.
                            if (cacheDirectory == null) {
                                return null;
                            }
                            if (diskCacheName != null) {
                                return new File(cacheDirectory, diskCacheName);
                            }
                            return cacheDirectory;
                        }

                    },
                    diskCacheSize);
    }

}
