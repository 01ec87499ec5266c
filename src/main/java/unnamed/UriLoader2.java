/*
 * Adapts Uri models to an image loader keyed by ImageUrlKey. It accepts only http and https Uris,
 * wraps the Uri's string form in a key and delegates to the wrapped loader. The nested factory
 * builds it from the registry's ImageUrlKey-to-InputStream loader.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 自定义一个Glide解析器
 */
public class UriLoader2<Data> implements ModelLoader<Uri, Data> {

    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList("http", "https")));

    private final ModelLoader<ImageUrlKey, Data> urlLoader;

    public UriLoader2(ModelLoader<ImageUrlKey, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, RequestOptions2 options) {
        ImageUrlKey glideUrl = new ImageUrlKey(uri.toString());
        return urlLoader.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        // The match is case-sensitive, so a scheme written as "HTTP" is rejected, and a Uri
        // without a scheme gives null, which is not in the set.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new UriLoader2<InputStream>(multiFactory.build(ImageUrlKey.class, InputStream.class));
        }
    }
}
