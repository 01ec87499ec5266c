/*
 * Abstract base that only forwards its capacity to the consumer-index queue superclass.
 */
package unnamed;

abstract class BoundedBuffer<E> extends AbstractConsumerIndexQueue<E> {


    public BoundedBuffer(int capacity) {
        super(capacity);

    }
}
