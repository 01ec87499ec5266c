/*
 * Combines several model loaders into one. buildLoadData collects a fetcher from every loader that
 * handles the model and wraps them all in a MultiFetcher, which tries the fetchers one at a time
 * until one of them yields non-null data. Failures gather in a list borrowed from a shared pool,
 * and cleanup returns that list to the pool.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {

    private final List<ModelLoader<Model, Data>> modelLoaders;
    private final Pools.Pool<List<Exception>> exceptionListPool;

    MultiModelLoader(List<ModelLoader<Model, Data>> modelLoaders,
                     Pools.Pool<List<Exception>> exceptionListPool) {
        this.modelLoaders = modelLoaders;
        this.exceptionListPool = exceptionListPool;
    }

    @Override
    public LoadData<Data> buildLoadData(Model model, int width, int height, RequestOptions2 options) {
        // The key of the last loader that produced load data wins. If loaders A and B both handle
        // the model, B's key is used while both fetchers are kept in list order.
        CacheKey sourceKey = null;
        int size = modelLoaders.size();
        List<DataFetcher<Data>> fetchers = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            final ModelLoader<Model, Data> modelLoader = modelLoaders.get(i);
            if (modelLoader.handles(model)) {
                final LoadData<Data> loadData = modelLoader.buildLoadData(model, width, height, options);
                if (loadData != null) {
                    sourceKey = loadData.sourceKey;
                    fetchers.add(loadData.fetcher);
                }
            }
        }

        // Returns null when no loader handles the model or every handling loader returns null load
        // data.
        return !fetchers.isEmpty()
                ? new LoadData<>(sourceKey, new MultiFetcher<>(fetchers, exceptionListPool)) :
                null;
    }

    @Override
    public boolean handles(Model model) {
        for (ModelLoader<Model, Data> modelLoader : modelLoaders) {
            if (modelLoader.handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "MultiModelLoader{" +
                "modelLoaders=" + Arrays.toString(modelLoaders.toArray(new ModelLoader[modelLoaders.size()])) +
                '}';
    }

    /**
     * Serves as the callback for each inner fetcher, so every result comes back here to decide
     * whether to move on to the next fetcher.
     */
    static class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
        private final List<DataFetcher<Data>> fetchers;
        private final Pools.Pool<List<Exception>> exceptionListPool;

        /**
         * Index of the fetcher being tried. It only ever increases, and cleanup does not touch it.
         */
        private int currentIndex;
        private Priority priority;
        private DataCallback<? super Data> callback;

        @Nullable
        private List<Exception> exceptions;

        MultiFetcher(List<DataFetcher<Data>> fetchers, Pools.Pool<List<Exception>> exceptionListPool) {
            this.exceptionListPool = exceptionListPool;
            Preconditions.checkNotNull(fetchers);
            this.fetchers = fetchers;
            currentIndex = 0;
        }


        @Override
        public void loadData(Priority priority, DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;

            // The list is taken from the pool only on the first call. Later calls from
            // startNextOrFailed reuse it, so earlier exceptions are kept.
            if (exceptions == null) {
                exceptions = exceptionListPool.acquire();
            }
            // Passing this object as the callback routes the inner fetcher's result to onDataReady
            // or onLoadFailed.
            fetchers.get(currentIndex).loadData(priority, this);
        }

        @Override
        public void cleanup() {

            if (exceptions != null) {
                exceptionListPool.release(exceptions);
            }
            exceptions = null;

            for(DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }

        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // Reports the first fetcher's data class and data source, whichever fetcher is
            // currently running.
            return fetchers.get(0).getDataClass();
        }

        @NonNull
        @Override
        public Adapter getDataSource() {
            return fetchers.get(0).getDataSource();
        }

        @Override
        public void onDataReady(Data data) {
            if (data != null) {
                callback.onDataReady(data);
            } else {
                // A null result counts as a miss and moves on as a failure would, but adds nothing
                // to the exception list.
                startNextOrFailed();
            }
        }

        @Override
        public void onLoadFailed(Exception e) {
            exceptions.add(e);
            startNextOrFailed();
        }

        private void startNextOrFailed() {
            // With three fetchers, indices 0 and 1 advance to the next fetcher, and at index 2 the
            // load fails with every collected exception.
            if (currentIndex < fetchers.size() - 1) {
                currentIndex++;
                loadData(priority, callback);
            } else {
                // The pooled list is copied so the reported exceptions survive cleanup handing
                // that list back to the pool.
                callback.onLoadFailed(new Event("Fetch failed", new ArrayList<>(exceptions)));
            }
        }

    }

}
