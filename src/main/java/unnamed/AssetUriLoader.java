package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader {
    private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();
    private final AssetManager assetManager;
    private final AssetUriLoader.AssetFetcherFactory<Data> factory;

    /**
     * Untyped bridge for ModelLoader; a model that is not a Uri fails the cast with
     * ClassCastException, and the same holds for buildLoadData below.
     */
    @Override
    public boolean handles(Object model) {
        return this.handles((Uri)model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, RequestOptions2 options) {
        return this.buildLoadData((Uri)model, width, height, options);
    }

    public AssetUriLoader(AssetManager assetManager, AssetUriLoader.AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height, RequestOptions2 options) {
        String assetPath = model.toString().substring(ASSET_PREFIX_LENGTH);
        return new ModelLoader.LoadData<>(new UriModelKey(model), this.factory.buildFetcher(this.assetManager, assetPath));
    }

    public boolean handles(Uri model) {
        // The isEmpty check keeps get(0) from failing on file URIs that have no path segments.
        return "file".equals(model.getScheme()) && !model.getPathSegments().isEmpty() && "android_asset".equals(model.getPathSegments().get(0));
    }

    public static class FileDescriptorFactory implements AssetUriLoader.AssetFetcherFactory<ParcelFileDescriptor>, ModelLoaderFactory<Uri, ParcelFileDescriptor> {
        private final AssetManager assetManager;

        public FileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(ModelLoaderRegistry multiFactory) {
            // Passes itself as the fetcher factory, so this loader's fetches yield
            // ParcelFileDescriptor data.
            return new AssetUriLoader<>(this.assetManager, this);
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String assetPath) {
            return new AssetFileDescriptorFetcher(assetManager, assetPath);
        }
    }

    public static class StreamFactory implements AssetUriLoader.AssetFetcherFactory<InputStream>, ModelLoaderFactory<Uri, InputStream> {
        private final AssetManager assetManager;

        public StreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new AssetUriLoader<>(this.assetManager, this);
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String assetPath) {
            return new AssetStreamFetcher(assetManager, assetPath);
        }
    }

    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(AssetManager assetManager, String assetPath);
    }
}
