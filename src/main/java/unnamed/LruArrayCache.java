/*
 * Adds nothing to ProducerIndexQueue; the constructor only forwards the capacity.
 */
package unnamed;

abstract class LruArrayCache<E> extends ProducerIndexQueue<E> {
  public LruArrayCache(int capacity) {
    super(capacity);
  }
}
