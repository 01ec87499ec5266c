package unnamed;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {

    /**
     * Container for a {@link CacheKey} and its associated {@link DataFetcher} along with any possible
     * equivalent alternate cache keys.
     *
     * @param <Data> The type of data that will be fetched from the {@link DataFetcher}.
     */
    class LoadData<Data> {
        public final CacheKey sourceKey;
        /**
         * Never null; the short constructor supplies an empty immutable list when there are no
         * alternate keys.
         */
        public final List<CacheKey> alternateKeys;
        public final DataFetcher<Data> fetcher;

        public LoadData(CacheKey sourceKey, DataFetcher<Data> fetcher) {
            // Collections.emptyList is immutable, so callers must not add keys to this list.
            this(sourceKey, Collections.<CacheKey>emptyList(), fetcher);
        }

        public LoadData(CacheKey sourceKey, List<CacheKey> alternateKeys,
                        DataFetcher<Data> fetcher) {
            // All three fields go through Preconditions.checkNotNull before assignment.
            this.sourceKey = Preconditions.checkNotNull(sourceKey);
            this.alternateKeys = Preconditions.checkNotNull(alternateKeys);
            this.fetcher = Preconditions.checkNotNull(fetcher);
        }
    }

    /**
     * Returns a {@link ModelLoader.LoadData} containing a {@link CacheKey} and a {@link
     * DataFetcher} for the given model.
     *
     * @param model      The model for which data will be loaded.
     * @param width      The width in pixels of the view or target the data should be sized for.
     * @param height     The height in pixels of the view or target the loaded data should be sized
     *                   for.
     * @param options    The set of options to apply to the data fetcher.
     */
    @Nullable
    LoadData<Data> buildLoadData(Model model, int width, int height, RequestOptions2 options);

    /**
     * Returns true if this ModelLoader is capable of producing a
     * {@link ModelLoader.LoadData} for the given model.
     *
     * @param model The model that may be loaded.
     */
    boolean handles(Model model);

}
