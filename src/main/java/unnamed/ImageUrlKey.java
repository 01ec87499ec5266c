/*
 * Identifies an image by its URL plus request headers, for cache lookup. A key is built from
 * either a URL or a non-empty string, and the other field stays null; getStringUrl returns
 * whichever one is set. The encoded URL, the parsed URL, the digest bytes and the hash are each
 * computed on first use and reused after that. Equality, hashing and digests all use the raw
 * string form, while toURL works on the percent-encoded form.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class ImageUrlKey implements CacheKey
{

    @Nullable
    private final URL url;
    @Nullable
    private final String stringUrl;

    private final Headers2 headers;
    /**
     * Parsed form of the encoded URL, built on the first toURL call.
     */
    @Nullable
    private URL cachedUrl;
    @Nullable
    private String encodedUrl;
    @Nullable
    private volatile byte[] cacheKeyBytes;
    /**
     * Cached hash; 0 means not yet computed, so a hash that really equals 0 is recomputed on every
     * call.
     */
    private int hashCode;


    public ImageUrlKey(URL url)
    {
        this(url, Headers2.NONE);
    }

    public ImageUrlKey(String url)
    {
        this(url, Headers2.NONE);
    }

    public ImageUrlKey(URL url, Headers2 headers)
    {
        this.url = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    public ImageUrlKey(String url, Headers2 headers)
    {
        this.url = null;
        this.stringUrl = Preconditions.checkNotEmpty(url);
        this.headers = Preconditions.checkNotNull(headers);
    }


    public URL toURL() throws MalformedURLException
    {
        return getCachedUrl();
    }

    private URL getCachedUrl() throws MalformedURLException
    {
        if (cachedUrl == null)
        {
            cachedUrl = new URL(getEncodedUrl());
        }
        return cachedUrl;
    }

    private String getEncodedUrl()
    {
        if (TextUtils.isEmpty(encodedUrl))
        {
            String unsafeStringUrl = stringUrl;
            if (TextUtils.isEmpty(unsafeStringUrl))
            {
                unsafeStringUrl = url.toString();
            }
            // Escapes every character outside this set and the always-kept alphanumerics, so
            // reserved URL characters and existing escapes like %20 pass through, while spaces and
            // non-ASCII characters are percent-encoded.
            encodedUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%");
        }
        return encodedUrl;
    }

    public Map<String, String> getHeaders()
    {
        return headers.getHeaders();
    }

    public String getStringUrl()
    {
        return stringUrl != null ? stringUrl : url.toString();
    }

    @Override
    public String toString()
    {
        return getStringUrl();
    }

    @Override
    public void updateDigest(MessageDigest messageDigest)
    {
        messageDigest.update(getCacheKeyBytes());
    }

    private byte[] getCacheKeyBytes()
    {
        if (cacheKeyBytes == null)
        {
            cacheKeyBytes = getStringUrl().getBytes(CacheKey.UTF_8);
        }
        return cacheKeyBytes;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof ImageUrlKey)
        {
            ImageUrlKey other = (ImageUrlKey) o;
            // Headers take part in equality, so the same URL with different headers makes a
            // different key.
            return getStringUrl().equals(other.getStringUrl()) && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        if (hashCode == 0)
        {
            hashCode = getStringUrl().hashCode();
            // Combines the URL hash and the header hash with the usual multiplier of 31, using the
            // same fields that equals compares.
            hashCode = 31 * hashCode + headers.hashCode();
        }
        return hashCode;
    }

}
