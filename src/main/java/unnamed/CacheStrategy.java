/*
 * Defines the cache write policy as an abstract class with five shared instances, each an
 * anonymous subclass answering the same four questions. isDataCachedFor says whether undecoded
 * data from a given source is written to the data cache. isResourceCacheable says whether a
 * decoded resource is written, given its source, an alternate-key flag and an encode strategy.
 * isMemoryCacheable and isDataCacheEnabled are plain on/off switches. The instances hold no
 * fields, so one instance can serve any number of loads.
 */
package unnamed;

/**
 * Represents a strategy for persisting different data resources types in the cache.
 */
public abstract class CacheStrategy {
    /** Caches remote data as well as decoded resources. */
    public static final CacheStrategy ALL =
            new CacheStrategy() {
                @Override
                public boolean isDataCachedFor(Adapter dataSource) {
                    // Only data fetched from REMOTE is written; data that already came from a
                    // local source or a cache is not stored again.
                    return dataSource == Adapter.REMOTE;
                }

                @Override
                public boolean isResourceCacheable(boolean isFromAlternateCacheKey, Adapter dataSource,
                                                   EncodeStrategy encodeStrategy) {
                    // Every source except the resource disk cache and the memory cache qualifies,
                    // so a resource just read from either is not written back; the flag and encode
                    // strategy are ignored.
                    return dataSource != Adapter.RESOURCE_DISK_CACHE
                            && dataSource != Adapter.MEMORY_CACHE;
                }

                @Override
                public boolean isMemoryCacheable() {
                    return true;
                }

                @Override
                public boolean isDataCacheEnabled() {
                    return true;
                }
            };

    /** Writes nothing to the cache. */
    public static final CacheStrategy NONE =
            new CacheStrategy() {
                @Override
                public boolean isDataCachedFor(Adapter dataSource) {
                    return false;
                }

                @Override
                public boolean isResourceCacheable(boolean isFromAlternateCacheKey, Adapter dataSource,
                                                   EncodeStrategy encodeStrategy) {
                    return false;
                }

                @Override
                public boolean isMemoryCacheable() {
                    return false;
                }

                @Override
                public boolean isDataCacheEnabled() {
                    return false;
                }
            };

    /** Writes retrieved data directly to the cache, before any decoding takes place. */
    public static final CacheStrategy DATA =
            new CacheStrategy() {
                @Override
                public boolean isDataCachedFor(Adapter dataSource) {
                    // Any source other than the data disk cache and the memory cache qualifies,
                    // including LOCAL, which ALL refuses.
                    return dataSource != Adapter.DATA_DISK_CACHE
                            && dataSource != Adapter.MEMORY_CACHE;
                }

                @Override
                public boolean isResourceCacheable(boolean isFromAlternateCacheKey, Adapter dataSource,
                                                   EncodeStrategy encodeStrategy) {
                    return false;
                }

                @Override
                public boolean isMemoryCacheable() {
                    return false;
                }

                @Override
                public boolean isDataCacheEnabled() {
                    return true;
                }
            };

    /** Writes only decoded resources to the cache. */
    public static final CacheStrategy RESOURCE =
            new CacheStrategy() {
                @Override
                public boolean isDataCachedFor(Adapter dataSource) {
                    return false;
                }

                @Override
                public boolean isResourceCacheable(boolean isFromAlternateCacheKey, Adapter dataSource,
                                                   EncodeStrategy encodeStrategy) {
                    // Uses the same source test as ALL; because isDataCachedFor is always false
                    // here, decoded resources and memory are the only things this strategy caches.
                    return dataSource != Adapter.RESOURCE_DISK_CACHE
                            && dataSource != Adapter.MEMORY_CACHE;
                }

                @Override
                public boolean isMemoryCacheable() {
                    return true;
                }

                @Override
                public boolean isDataCacheEnabled() {
                    return false;
                }
            };

    /**
     * Caches remote data, and transformed resources decoded from local data or from data
     * cached under an alternate key.
     */
    public static final CacheStrategy AUTOMATIC =
            new CacheStrategy() {
                @Override
                public boolean isDataCachedFor(Adapter dataSource) {
                    return dataSource == Adapter.REMOTE;
                }

                @Override
                public boolean isResourceCacheable(boolean isFromAlternateCacheKey, Adapter dataSource,
                                                   EncodeStrategy encodeStrategy) {
                    // Both parts must hold: the encode strategy is TRANSFORMED, and the data is
                    // LOCAL or came from DATA_DISK_CACHE with the alternate-key flag set. For
                    // example, (true, DATA_DISK_CACHE, TRANSFORMED) gives true, (false,
                    // DATA_DISK_CACHE, TRANSFORMED) gives false and (false, LOCAL, any other
                    // strategy) gives false; REMOTE never qualifies.
                    return ((isFromAlternateCacheKey && dataSource == Adapter.DATA_DISK_CACHE)
                            || dataSource == Adapter.LOCAL)
                            && encodeStrategy == EncodeStrategy.TRANSFORMED;
                }

                @Override
                public boolean isMemoryCacheable() {
                    return true;
                }

                @Override
                public boolean isDataCacheEnabled() {
                    return true;
                }
            };

    public abstract boolean isDataCachedFor(Adapter dataSource);

    /**
     * isMemoryCacheable is false only for NONE and DATA.
     */
    public abstract boolean isMemoryCacheable();

    /**
     * isDataCacheEnabled is true for ALL, DATA and AUTOMATIC, the same three whose isDataCachedFor
     * can return true.
     */
    public abstract boolean isDataCacheEnabled();

    /**
     * Of the five instances, only AUTOMATIC reads isFromAlternateCacheKey or encodeStrategy.
     */
    public abstract boolean isResourceCacheable(
            boolean isFromAlternateCacheKey, Adapter dataSource, EncodeStrategy encodeStrategy);
}
