package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link ModelLoader} for {@link Uri}s with the file, android.resource or content scheme.
 *
 * @param <Data> The type of data that will be loaded for any given {@link Uri}.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * Only file, android.resource and content schemes are handled. A Uri without a scheme yields
   * null, which the set never contains, so it is rejected.
   */
  private static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(
      Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));

  private final DataFetcherFactory<Data> factory;

  public UriLoader(DataFetcherFactory<Data> factory) {
    this.factory = factory;
  }

  @Override public boolean handles(Uri model) {
    return handlesUri(model);
  }

  @Override public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height, RequestOptions2 options) {
    return buildLoadDataForUri(model, width, height, options);
  }
  public ModelLoader.LoadData<Data> buildLoadDataForUri(Uri model, int width, int height,
                                                        RequestOptions2 options) {
    // Width, height and options are ignored. Only the Uri feeds both the key and the fetcher.
    return new ModelLoader.LoadData<>(new UriModelKey(model), factory.buildFetcher(model));
  }

  public boolean handlesUri(Uri uri) {
    return SCHEMES.contains(uri.getScheme());
  }

  /**
   * Factory interface for building {@link DataFetcher DataFetchers} for a specific type of data
   * associated with a {@link Uri}.
   *
   * @param <Data> The type of data that will be loaded for any given {@link Uri}.
   */
  public interface DataFetcherFactory<Data> {
    /**
     * Returns a DataFetcher for the given Uri.
     *
     * @param uri The {@link Uri} for which the DataFetcher will load data.
     */
    DataFetcher<Data> buildFetcher(Uri uri);
  }


  /**
   * Builds loaders that read {@link InputStream InputStreams} from {@link Uri Uris}.
   */
  public static class StreamUriFactory implements DataFetcherFactory<InputStream>,
          ModelLoaderFactory<Uri, InputStream> {
    private final ContentResolver contentResolver;

    public StreamUriFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(Uri uri) {
      // Builds a new fetcher for each Uri, all sharing this resolver.
      return new ContentUriStreamFetcher(contentResolver, uri);
    }

    @Override
    public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
      // The factory acts as its own fetcher factory, so every loader it builds uses this resolver.
      // The registry is not consulted.
      return new UriLoader<>(this);
    }
  }

  /**
   * Builds loaders that read {@link ParcelFileDescriptor ParcelFileDescriptors} from
   * {@link Uri Uris}.
   */
  public static class FileDescriptorUriFactory
          implements DataFetcherFactory<ParcelFileDescriptor>,
          ModelLoaderFactory<Uri, ParcelFileDescriptor> {
    private final ContentResolver contentResolver;

    public FileDescriptorUriFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
      // Same shape as StreamUriFactory, but the data is a ParcelFileDescriptor instead of a
      // stream.
      return new UriParcelFetcher(contentResolver, uri);
    }

    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(ModelLoaderRegistry multiFactory) {
      // Each loader built here fetches descriptors through this same resolver. The registry is not
      // consulted.
      return new UriLoader<>(this);
    }
  }
}
