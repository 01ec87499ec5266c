/*
 * An image transform that changes nothing, shared as one typed-erased singleton. It adds no bytes
 * to the cache key and hands back the same resource.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements ImageTransform<T> {

    private static final ImageTransform<?> INSTANCE = new IdentityTransformation<Object>();

    /**
     * The unchecked cast holds because transform never looks at T.
     */
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> get() {
        return  (IdentityTransformation<T>) INSTANCE;
    }

    private IdentityTransformation() { }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // no-op, nothing to hash
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

}
