/*
 * Keeps an ordered list of entries, each pairing a model class and a data class with a factory,
 * and builds ModelLoader instances from them on request. A lookup matches an entry when its
 * classes are assignable from the requested ones, calls that entry's factory with this registry,
 * and joins several matches into one multi loader. Factories may call back into the registry while
 * building; activeEntries marks entries whose factory is running so the nested lookup skips them
 * instead of recursing. The add and lookup methods are synchronized on the registry.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry {
  private static final MultiLoaderFactory DEFAULT_FACTORY = new MultiLoaderFactory();

  private static final ModelLoader<Object, Object> EMPTY_MODEL_LOADER = new EmptyModelLoader();

  private final List<LoaderEntry<?, ?>> entries = new ArrayList<>();
  /**
   * An entry is added just before its factory runs and removed just after.
   */
  private final Set<LoaderEntry<?, ?>> activeEntries = new HashSet<>();

  private final MultiLoaderFactory multiLoaderFactory;

  /**
   * Handed unchanged to each multi loader this registry creates.
   */
  private final Pools.Pool<List<Exception>> exceptionListPool;

  public ModelLoaderRegistry(Pools.Pool<List<Exception>> exceptionListPool) {
    this(exceptionListPool, DEFAULT_FACTORY);
  }

  ModelLoaderRegistry(
      Pools.Pool<List<Exception>> exceptionListPool,
      MultiLoaderFactory factory) {
    this.exceptionListPool = exceptionListPool;
    multiLoaderFactory = factory;
  }

  synchronized <Model, Data> void add(
      Class<Model> modelClass,
      Class<Data> dataClass,
      ModelLoaderFactory<Model, Data> factory) {
    addEntry(modelClass, dataClass, factory, true /*append*/);
  }

  private <Model, Data> void addEntry(
      Class<Model> modelClass,
      Class<Data> dataClass,
      ModelLoaderFactory<Model, Data> factory,
      boolean append) {
    LoaderEntry<Model, Data> entry = new LoaderEntry<>(modelClass, dataClass, factory);
    // Append puts the entry last and false puts it first; add always appends, so lookups visit
    // entries in registration order.
    entries.add(append ? entries.size() : 0, entry);
  }

  synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(
      Class<Model> modelClass) {
    try {
      List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
      for (LoaderEntry<?, ?> entry : entries) {
        // Unlike build, skipped entries are not tracked here; no match gives an empty list, not an
        // exception.
        if (!activeEntries.contains(entry) && entry.handlesModel(modelClass)) {
          activeEntries.add(entry);
          @SuppressWarnings("unchecked")
          ModelLoader<Model, ?> loader = (ModelLoader<Model, ?>) build(entry);
          loaders.add(loader);
          activeEntries.remove(entry);
        }
      }
      return loaders;
    } catch (Throwable t) {
      // The whole set is cleared, not only this entry, since nested calls may have left several
      // entries marked; the error is then rethrown.
      activeEntries.clear();
      throw t;
    }
  }

  synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
    List<Class<?>> result = new ArrayList<>();
    for (LoaderEntry<?, ?> entry : entries) {
      // Each data class appears once, in entry order: two String entries giving InputStream and
      // one giving File yield [InputStream, File].
      if (!result.contains(entry.dataClass) && entry.handlesModel(modelClass)) {
        result.add(entry.dataClass);
      }
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  public synchronized <Model, Data> ModelLoader<Model, Data> build(
      Class<Model> modelClass, Class<Data> dataClass) {
    try {
      List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
      boolean ignoredAnyEntries = false;
      for (LoaderEntry<?, ?> entry : entries) {
        if (activeEntries.contains(entry)) {
          // Set for any active entry, whether or not it would match.
          ignoredAnyEntries = true;
          continue;
        }
        if (entry.handles(modelClass, dataClass)) {
          activeEntries.add(entry);
          loaders.add((ModelLoader<Model, Data>) build(entry));
          activeEntries.remove(entry);
        }
      }
      final ModelLoader<Model, Data> result;
      // Two or more matches are wrapped in one multi loader and one is returned as is. With none,
      // an empty loader is returned if some entry was skipped as active, and an exception is
      // thrown otherwise.
      if (loaders.size() > 1) {
        result = multiLoaderFactory.build(loaders, exceptionListPool);
      } else if (loaders.size() == 1) {
        result = loaders.get(0);
      } else {
        if (ignoredAnyEntries) {
          result = emptyModelLoader();
        } else {
          throw new ModelLoaderErrors.NoModelLoaderAvailableException(modelClass, dataClass);
        }
      }
      return result;
    } catch (Throwable t) {
      activeEntries.clear();
      throw t;
    }
  }

  private <Model, Data> ModelLoader<Model, Data> build(LoaderEntry<?, ?> entry) {
    // The factory receives this registry so it can build nested loaders; its result goes through
    // Preconditions.checkNotNull.
    return Preconditions.checkNotNull((ModelLoader<Model, Data>) entry.factory.build(this));
  }

  @SuppressWarnings("unchecked")
  private static <Model, Data> ModelLoader<Model, Data> emptyModelLoader() {
    // One shared instance serves any types, since it handles no model and builds no load data.
    return (ModelLoader<Model, Data>) EMPTY_MODEL_LOADER;
  }

  static class LoaderEntry<Model, Data> {
    private final Class<Model> modelClass;
    final Class<Data> dataClass;
    final ModelLoaderFactory<Model, Data> factory;

    public LoaderEntry(
        Class<Model> modelClass,
        Class<Data> dataClass,
        ModelLoaderFactory<Model, Data> factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }

    public boolean handles(
        Class<?> modelClass,
        Class<?> dataClass) {
      // Matching is by assignability: an entry with InputStream data matches a request for
      // FileInputStream data.
      return handlesModel(modelClass) && this.dataClass.isAssignableFrom(dataClass);
    }

    public boolean handlesModel(Class<?> modelClass) {
      return this.modelClass.isAssignableFrom(modelClass);
    }
  }

  static class MultiLoaderFactory {
    public <Model, Data> MultiModelLoader<Model, Data> build(
        List<ModelLoader<Model, Data>> modelLoaders,
        Pools.Pool<List<Exception>> exceptionListPool) {
      return new MultiModelLoader<>(modelLoaders, exceptionListPool);
    }
  }

  static class EmptyModelLoader implements ModelLoader<Object, Object> {

    @Nullable
    @Override
    public LoadData<Object> buildLoadData(Object o, int width, int height,
        RequestOptions2 options) {
      return null;
    }

    @Override
    public boolean handles(Object o) {
      return false;
    }
  }
}
