/*
 * Keeps a volatile consumer index for a queue built on LruArrayCache, read as a volatile load and
 * advanced only by compare-and-swap.
 */
package unnamed;

abstract class AbstractConsumerIndexQueue<E> extends LruArrayCache<E> {
    /**
     * Offset is looked up by the field's name, so renaming consumerIndex breaks the CAS.
     */
    protected static final long CONSUMER_INDEX_OFFSET =
            Unsafe.fieldOffset(AbstractConsumerIndexQueue.class, "consumerIndex");

    private volatile long consumerIndex;

    public AbstractConsumerIndexQueue(int capacity) {
        super(capacity);
    }

    protected final long lvConsumerIndex() {
		return consumerIndex;
    }

    protected final boolean casConsumerIndex(long expect, long newValue) {
		return Unsafe.UNSAFE.compareAndSwapLong(this, CONSUMER_INDEX_OFFSET, expect, newValue);
    }
}
