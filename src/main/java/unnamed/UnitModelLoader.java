/*
 * Pass-through model loader that claims every model and hands the model itself back as the loaded
 * data, with no fetch, decode or network step. The factory builds a fresh loader each time, and
 * buildLoadData pairs a UriModelKey built on the model with a ModelFetcher. That fetcher delivers
 * the model synchronously inside loadData.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * A ModelLoader that wraps objects into DataFetcher.
 *
 */
public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {

    @Override
    public LoadData<Model> buildLoadData(Model model, int width, int height,
                                         RequestOptions2 options) {
        return new LoadData<>(new UriModelKey(model), new ModelFetcher<>(model));
    }

    @Override
    public boolean handles(Model model) {
        return true;
    }

    public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {

        @Override
        public ModelLoader<Model, Model> build(ModelLoaderRegistry multiFactory) {
            return new UnitModelLoader<>();
        }
    }

    static class ModelFetcher<Model> implements DataFetcher<Model> {

        private final Model model;

        public ModelFetcher(Model resource) {
            model = resource;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Model> callback) {
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {

        }

        @Override
        public void cancel() {

        }

        @NonNull
        @Override
        public Class<Model> getDataClass() {
            // The class comes from the model instance at runtime, so it is the concrete subclass
            // and requires a non-null model.
            return (Class<Model>) model.getClass();
        }

        @Override
        @NonNull
        public Adapter getDataSource() {
            return Adapter.LOCAL;
        }
    }
}
