/*
 * Holds a consumer index on top of the indexed queue, plus that field's offset, looked up by name.
 */
package unnamed;

abstract class BaseConsumerQueue<E> extends IndexedQueue<E> {

    protected static final long consumerIndexOffset = Unsafe.objectFieldOffset(BaseConsumerQueue.class, "consumerIndex");
    protected long consumerIndex;

    public BaseConsumerQueue(int capacity) {
        super(capacity);
    }
}
