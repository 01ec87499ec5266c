package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches {@link LoadPath}s keyed by a combination of data, resource and transcode classes.
 */
public class LoadPathCache {

    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPaths= new ArrayMap<>();
    // Key object reused between lookups to avoid allocating a new one each time.
    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    /**
     * Return {@code true} if a load path is cached for the given data, resource and transcode
     * classes.
     */
    public boolean contains(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass) {
        // The key goes back to reusableKey after the lookup so the next call can reuse it.
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        final boolean result;
        synchronized (loadPaths) {
            result = loadPaths.containsKey(key);
        }
        // The map keeps no reference to a lookup key, so it can be handed back for reuse.
        reusableKey.set(key);
        return result;
    }

    /**
     * Returns the cached load path for the given data, resource and transcode classes, or
     * {@code null} if none is cached.
     *
     * @param dataClass The data class.
     * @param resourceClass The resource class.
     * @param transcodeClass The transcoded resource class.
     * @param <Data> The type of the data.
     * @param <TResource> The type of the resource.
     * @param <Transcode> The type of the transcoded resource.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
        Class<Data> dataClass,
        Class<TResource> resourceClass,
        Class<Transcode> transcodeClass) {
        final MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        final LoadPath<?, ?, ?> cached;
        synchronized (loadPaths) {
            cached = loadPaths.get(key);
        }
        reusableKey.set(key);
        return (LoadPath<Data, TResource, Transcode>) cached;
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            LoadPath<?, ?, ?> loadPath) {
        synchronized (loadPaths) {
            // Stores a fresh key: a reused key would be changed by the next getKey, corrupting
            // this entry's hash.
            loadPaths.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), loadPath);
        }
    }

    private MultiClassKey getKey(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass) {
        // getAndSet(null) hands the key to one caller only; concurrent callers get null and
        // allocate their own.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }
}
