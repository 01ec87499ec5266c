/*
 * Caches lists of classes keyed by a model and resource class pair, guarding the map with its own
 * lock. Lookups reuse one MultiClassKey held in an AtomicReference.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ResourceClassCache {
    private final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();
    private final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> get(Class<?> modelClass, Class<?> resourceClass) {
        // getAndSet(null) hands the key to one caller at a time, and a concurrent caller that
        // finds null builds its own key.
        MultiClassKey key = keyHolder.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(modelClass, resourceClass);
        } else {
            key.set(modelClass, resourceClass);
        }
        List<Class<?>> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        keyHolder.set(key);
        return result;
    }

    public void put(Class<?> modelClass, Class<?> resourceClass, List<Class<?>> resourceClasses) {
        synchronized (cache) {
            // Stored entries get a fresh key, because later get calls mutate the reused lookup
            // key.
            cache.put(new MultiClassKey(modelClass, resourceClass), resourceClasses);
        }
    }

}
