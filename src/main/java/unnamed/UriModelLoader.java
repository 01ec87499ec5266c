/*
 * Adapts Uri models to a loader for ImageUrlKey models: only the http and https schemes are
 * accepted, and each Uri is turned into its string form and handed to the wrapped loader. The
 * Factory obtains that wrapped loader from the registry.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A simple model loader for loading data for {@link android.net.Uri
 * Uris}. <br>
 */
public class UriModelLoader implements ModelLoader {
    @Override
    public boolean handles(Object model) {
        // The model is cast to Uri without a check, so a non-Uri model throws ClassCastException.
        return isSupportedUri((Uri) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, RequestOptions2 options) {
        return buildUriLoadData((Uri) model, width, height, options);
    }

    /**
     * Scheme lookup is case-sensitive, and a Uri without a scheme yields null, which the set does
     * not contain.
     */
    private static final Set<String> SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(
                    Arrays.asList(
                            "http",
                            "https"
                    )
            )
    );

    private final ModelLoader<ImageUrlKey, InputStream> urlLoader;

    /**
     * Factory for loading {@link InputStream}s from {@link Uri}s. <br>
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new UriModelLoader(multiFactory.build(ImageUrlKey.class, InputStream.class));
        }
    }

    public UriModelLoader(ModelLoader<ImageUrlKey, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    public LoadData<InputStream> buildUriLoadData(Uri model, int width, int height, RequestOptions2 options) {
        return urlLoader.buildLoadData(new ImageUrlKey(model.toString()), width, height, options);
    }

    public boolean isSupportedUri(Uri model) {
        return SCHEMES.contains(model.getScheme());
    }
}
