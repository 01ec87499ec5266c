/*
 * Caches values by a key made of a model, a width and a height. To avoid allocating a key on every
 * lookup, keys are borrowed from a shared pool and returned to it. A get borrows a key and returns
 * it right after the lookup. A put hands its key to the cache, and the key goes back to the pool
 * only when the cache evicts that entry.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.Queue;

/**
 * Holds an {@link LruCache} of values keyed by model, width and height.
 *
 * @param <A> The type of model that should be used as a key for the cache.
 * @param <B> The type of value stored in the cache.
 */
public class ModelCache<A, B> {
    private final LruCache<ModelKey<A>, B> cache;

    public ModelCache() {
        this(250);
    }

    public ModelCache(int size) {
        // The eviction hook is what returns keys kept by put to the pool; without it, stored keys
        // would never be reused.
        this.cache = new LruCache<ModelKey<A>, B>(size) {
            @Override
            protected void onItemEvicted(ModelKey<A> key, B b) {
                key.release();
            }
        };
    }

    @Nullable
    public B get(A model, int width, int height) {
        ModelKey<A> key = ModelKey.obtain(model, width, height);
        B result = cache.get(key);
        // The key is only needed for the lookup, so it goes back to the pool at once whether or
        // not a value was found.
        key.release();
        return result;
    }

    public void put(A model, int width, int height, B value) {
        // This key is not released here because the cache keeps it as the entry's key.
        ModelKey<A> key = ModelKey.obtain(model, width, height);
        cache.put(key, value);
    }

     static final class ModelKey<A> {
        /**
         * Both obtain and release lock on this queue, so any thread may borrow or return keys.
         */
        private static final Queue<ModelKey<?>> KEY_POOL = Util.createQueue(0);
        private int width;
        private int height;
        private A model;

        /**
         * A pooled key is reused if one is free, otherwise a new one is built; either way its
         * fields are overwritten, so no stale model stays in it.
         */
        static <A> ModelKey<A> obtain(A model, int width, int height) {
            ModelKey<A> result;
            synchronized (KEY_POOL) {
                result = (ModelKey<A>) KEY_POOL.poll();
            }
            if (result == null) {
                result = new ModelKey<>();
            }
            result.set(model, width, height);

            return result;
        }

        private ModelKey() { }

        private void set(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void release() {
            synchronized (KEY_POOL) {
                KEY_POOL.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ModelKey) {
                ModelKey<A> other = (ModelKey<A>) o;
                // The model must be non-null, because equals and hashCode both call methods on it.
                return width == other.width
                        && height == other.height
                        && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: height 2, width 3 and a model hash of 5 give (2*31+3)*31+5 = 2020.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
