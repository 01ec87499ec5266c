/*
 * Tries a list of decode paths in order against one data source and returns the first non-null
 * transcoded resource. load borrows an exception list from the pool, and loadWithExceptions adds
 * each failing path's Event to it. The list goes back to the pool in a finally block, whether
 * decoding succeeds or throws.
 */
package unnamed;

import android.support.v4.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadPath<Data, ResourceType, Transcode> {
  private final Class<Data> dataClass;
  private final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
  private final String failureMessage;
  private final Pools.Pool<List<Exception>> listPool;

  public LoadPath(Class<Data> dataClass,
                  Class<ResourceType> resourceClass,
                  Class<Transcode> transcodeClass,
                  List<DecodePath<Data, ResourceType, Transcode>> decodePaths,
                  Pools.Pool<List<Exception>> listPool) {
    this.dataClass = dataClass;
    this.listPool = listPool;
    this.decodePaths = Preconditions.checkNotNull(decodePaths);
    // Built once so that a failed load needs no string building; for example, data File, resource
    // Bitmap and transcode Drawable give "Failed LoadPath{File->Bitmap->Drawable}".
    failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->" + resourceClass.getSimpleName()
            + "->" + transcodeClass.getSimpleName() + "}";
  }

  public Resource<Transcode> load(DataResource<Data> rewinder, RequestOptions2 options, int width, int height,
                                  DecodePath.DecodeCallback<ResourceType> decodeCallback) throws Event {
    List<Exception> exceptions = listPool.acquire();
    try {
      return loadWithExceptions(rewinder, options, width, height, decodeCallback, exceptions);
    } finally {
      listPool.release(exceptions);
    }
  }

  private Resource<Transcode> loadWithExceptions(DataResource<Data> rewinder,
                                                 RequestOptions2 options,
                                                 int width, int height, DecodePath.DecodeCallback<ResourceType> decodeCallback,
                                                 List<Exception> exceptions) throws Event {
    Resource<Transcode> result = null;
    // A path that throws Event is recorded and the loop moves on, while a path that returns null
    // without throwing is skipped with nothing recorded.
    for (int i = 0, size = decodePaths.size(); i < size; i++) {
      DecodePath<Data, ResourceType, Transcode> path = decodePaths.get(i);
      try {
        result = path.decode(rewinder, width, height, options, decodeCallback);
      } catch (Event e) {
        exceptions.add(e);
      }
      if (result != null) {
        break;
      }
    }

    if (result == null) {
      // Copies the exceptions because load releases the pooled list in its finally block right
      // after this throw; an empty decodePaths list also ends here, with no causes.
      throw new Event(failureMessage, new ArrayList<>(exceptions));
    }

    return result;
  }

  @Override
  public String toString() {
    return "LoadPath{"
            + "decodePaths=" + Arrays.toString(decodePaths.toArray(new DecodePath[decodePaths.size()]))
            + '}';
  }
}
