/*
 * Combines a source key and a signature key into one cache key, with equality, hashing and digest
 * all built from both parts in the same order.
 */
package unnamed;

import java.security.MessageDigest;

final class DataCacheKey implements CacheKey
{

    private final CacheKey sourceKey;

    private final CacheKey signature;

    public DataCacheKey(CacheKey sourceKey, CacheKey signature)
    {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof DataCacheKey)
        {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int result = sourceKey.hashCode();
        // Uses the 31-multiplier combine: with a source hash of 2 and a signature hash of 5, the
        // result is 31*2+5 = 67.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }

    @Override
    public void updateDigest(MessageDigest messageDigest)
    {
        // Order matters, because source bytes must enter the digest before signature bytes.
        sourceKey.updateDigest(messageDigest);
        signature.updateDigest(messageDigest);
    }
}
