/*
 * A synchronized cache that evicts the least recently accessed entries once the summed sizeOf of
 * its stored items exceeds maxSize. Subclasses can override sizeOf to weigh items and entryEvicted
 * to react when entries are dropped.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class SizedLruCache<T, Y> {
  private final LinkedHashMap<T, Y> map;
  private int size = 0;
  private final int originalMaxSize;
  private int maxSize;

  public SizedLruCache(int size) {
    originalMaxSize = size;
    maxSize = size;
    // The true flag orders iteration by access, so get and put move an entry to the end, and the
    // iterator's first entry is always the least recently used.
    map = new LinkedHashMap<>(100, 0.75f, true);
  }

  protected int sizeOf(Y item) {
    return 1;
  }

  protected void entryEvicted(T key, Y item) {
  }

  public synchronized int size() {
    return size;
  }

  @Nullable public synchronized Y get(T key) {
    return map.get(key);
  }

  public synchronized Y put(T key, Y item) {
    final int itemSize = sizeOf(item);
    final Y result;

    // An item at least as large as the whole limit is never stored: it is reported as evicted at
    // once, null is returned, and any existing entry for that key stays untouched.
    if (itemSize >= maxSize) {
      entryEvicted(key, item);
      result = null;
    } else {
      result = map.put(key, item);
      if (item != null)
        size += sizeOf(item);

      // Replacing a key subtracts the old value's size. For example, with maxSize 3 and unit
      // sizes, adding a fourth distinct key raises size to 4, and trimming then drops the oldest
      // entry.
      if (result != null) {
        size -= sizeOf(result);
      }

      trimToMaxSize();
    }

    return result;
  }

  @Nullable public synchronized Y remove(T key) {
    Y value = map.remove(key);
    if (value != null) {
      size -= sizeOf(value);
    }
    return value;
  }

  public void evictAll() {
    trimToSize(0);
  }

  protected synchronized void trimToSize(int targetSize) {
    while (size > targetSize) {
      Map.Entry<T, Y> last = map.entrySet().iterator().next();
      final Y toRemove = last.getValue();
      size -= sizeOf(toRemove);
      final T key = last.getKey();
      map.remove(key);
      entryEvicted(key, toRemove);
    }
  }

  private void trimToMaxSize() {
    trimToSize(maxSize);
  }
}
