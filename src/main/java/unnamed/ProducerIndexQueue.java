/*
 * Adds a producer index to a bounded queue: reads go through the volatile field, while writes use
 * an ordered, lazy store through its field offset, which is cheaper than a full volatile write.
 */
package unnamed;

abstract class ProducerIndexQueue<E> extends BoundedQueue2<E> {
    private volatile long producerIndex;
    protected static final long producerIndexOffset = Unsafe.objectFieldOffset(ProducerIndexQueue.class, "producerIndex");

    protected final long getProducerIndex() {
        return producerIndex;
    }

    protected final void setProducerIndex(long newValue) {
        Unsafe.UNSAFE.putOrderedLong(this, producerIndexOffset, newValue);
    }

    public ProducerIndexQueue(final int capacity) {
        super(capacity);
    }
}
