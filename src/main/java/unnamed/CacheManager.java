/*
 * Contract for a cache of resources keyed by CacheKey, with full eviction, trimming by level and a
 * callback that receives resources.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface CacheManager {

    @Nullable Resource<?> put(CacheKey key, Resource<?> resource);
    @Nullable Resource<?> get(CacheKey key);
    void evictAll();
    void setCallback(CacheManager.CacheCallback cb);
    void trimMemory(int level);

    interface CacheCallback {

        void onResult(Resource<?> res);
    }
}
