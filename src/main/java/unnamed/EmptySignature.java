/*
 * Singleton cache key whose updateDigest adds nothing to the digest; get returns the one shared
 * instance, and the private constructor prevents others.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    private static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature get() {
        return INSTANCE;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {

    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

    private EmptySignature() {
    }

}
