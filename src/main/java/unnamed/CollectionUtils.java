/*
 * Null-safe emptiness check that treats a null collection the same as an empty one.
 */
package unnamed;

import java.util.Collection;

/**
 * Collection utils
 */
public class CollectionUtils {

    public static <T> boolean isNullOrEmpty(final Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }
}
