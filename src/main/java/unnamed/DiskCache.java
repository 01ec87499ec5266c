package unnamed;

import android.support.annotation.Nullable;

import java.io.File;

/**
 * 磁盘缓存
 */
public interface DiskCache {

    /**
     * 向磁盘缓存中写
     *
     * @param key    Cache Key
     * @param writer write to image file
     */
    void put(CacheKey key, Writer writer);

    /**
     * 从磁盘缓存中取
     *
     * @param key Cache Key
     * @return Image File
     */
    @Nullable
    File get(CacheKey key);

    /**
     * DiskCache Factory
     */
    interface Factory {

        /**
         * 构建DiskCache
         *
         * @return DiskCache
         */
        @Nullable
        DiskCache build();
    }

    /**
     * Disk Cache write
     */
    interface Writer {

        /**
         * @param file : cache file
         * @return : whether the data was written to `file`
         */
        boolean write(File file);
    }
}
