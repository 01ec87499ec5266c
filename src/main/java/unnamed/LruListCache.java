/*
 * Adds nothing to SpscLookaheadQueue; the constructor only forwards the capacity.
 */
package unnamed;

abstract class LruListCache<E> extends SpscLookaheadQueue<E> {
  public LruListCache(int capacity) {
    super(capacity);
  }
}
