/*
 * Adds no behaviour and passes the mask straight to ArrayQueue's constructor.
 */
package unnamed;

abstract class BoundedQueue<E> extends ArrayQueue<E> {
	public BoundedQueue(int mask) {
		super(mask);
	}
}
