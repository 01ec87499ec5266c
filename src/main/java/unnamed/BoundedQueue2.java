/*
 * Abstract fixed-capacity queue that passes its capacity straight to CircularArrayQueue.
 */
package unnamed;

abstract class BoundedQueue2<E> extends CircularArrayQueue<E> {

    public BoundedQueue2(int capacity) {
      super(capacity);
    }
}
