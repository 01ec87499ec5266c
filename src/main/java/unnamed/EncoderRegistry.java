/*
 * Keeps (resource class, encoder) pairs in registration order and answers each lookup by scanning
 * them from the start. Both public methods are synchronized on the registry, so a registration and
 * a lookup never run at the same time.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds encoders registered per resource class; a lookup returns the encoder of the first entry
 * whose registered class is assignable from the requested one.
 */
public class EncoderRegistry {
    /**
     * Order decides ties: if an encoder for Object is registered before one for String, a lookup
     * for String returns the Object encoder.
     */
    final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <Z> void register(Class<Z> resourceClass, ResourceEncoder<Z> encoder) {
        entries.add(new Entry<>(resourceClass, encoder));
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Nullable
    public synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> resourceClass) {
        final int size = entries.size();
        for (int i = 0; i < size; i++) {
            final Entry<?> entry = entries.get(i);
            if (entry.handles(resourceClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }

        // Reached when no entry matches, including when nothing has been registered.
        return null;
    }

    static final class Entry<T> {
        private final Class<T> resourceType;
        final ResourceEncoder<T> encoder;

        Entry(Class<T> resourceClass, ResourceEncoder<T> encoder) {
            this.resourceType = resourceClass;
            this.encoder = encoder;
        }

        boolean handles(Class<?> resourceClass) {
            // True for the same class or any subclass or implementing class of the registered
            // type.
            return resourceType.isAssignableFrom(resourceClass);
        }
    }
}
