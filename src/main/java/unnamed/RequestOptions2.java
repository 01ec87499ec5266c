/*
 * Holds typed values keyed by Option, and returns an option's default when no value is set.
 * Equality, hash code and the cache digest all come from the stored map, so two instances with the
 * same entries act as the same cache key.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import java.security.MessageDigest;
import java.util.Map;

public final class RequestOptions2 implements CacheKey {
    private final ArrayMap<Option<?>, Object> values = new ArrayMap<>();

    public void merge(RequestOptions2 other) {
        // The cast selects SimpleArrayMap's putAll overload. Entries from other replace any equal
        // keys already here.
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    public <T> RequestOptions2 set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is checked instead of testing get for null, so a value explicitly set to
        // null comes back as null rather than the default.
        return values.containsKey(option)
                ? (T) values.get(option)
                : option.getDefaultValue();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RequestOptions2) {
            RequestOptions2 other = (RequestOptions2) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Each option writes its own value into the digest, in the map's iteration order.
        for (Map.Entry<Option<?>, Object> entry : values.entrySet()) {
            updateOption(entry.getKey(), entry.getValue(), messageDigest);
        }
    }

    @Override
    public String toString() {
        return "Options{"
                + "values=" + values
                + '}';
    }

    // Use a method to bind the types from the containing map so we don't have to do so unsafely
    // ourselves.
    @SuppressWarnings("unchecked")
    private static <T> void updateOption(Option<T> option, Object value, MessageDigest md) {
        option.updateDigest((T) value, md);
    }

}
