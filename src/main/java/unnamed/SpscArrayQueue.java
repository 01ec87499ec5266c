/*
 * Implements a bounded array queue on top of BoundedQueue, whose buffer slots and producer and
 * consumer indexes it shares. offer stores an element in the slot for the producer index and then
 * advances that index with an ordered store. poll claims a consumer index by compare-and-set,
 * reads the slot and clears it, which frees the slot for offer's occupancy check. poll and peek
 * keep a cached producer index and reread the real one only when the consumer seems to have caught
 * up, and size and isEmpty derive their answers from the two indexes.
 */
package unnamed;

public final class SpscArrayQueue<E> extends BoundedQueue<E> {

    public SpscArrayQueue(int capacity) {
        super(capacity);
    }

    /**
     * Null is refused because an empty slot holds null, and offer, peek and the busy spin all test
     * for null.
     */
    @Override public boolean offer(E e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }

        E[] lb = buffer;
        long lMask = mask;

        // local load of field to avoid repeated loads after volatile reads
        long currProducerIndex = producerIndex();
        long offset = calcElementOffset(currProducerIndex);

        // An occupied slot means either a full queue or a consumer that has claimed the index but
        // not yet cleared the slot. With a mask of 7 and 8 pending elements the size is 8, which
        // is above 7, so offer returns false; any smaller size means the slot is about to be
        // cleared, so offer spins until it is.
        if (lvElement(lb, offset) != null) {
            long size = currProducerIndex - consumerIndex();

            if (size > lMask) {
                return false;
            }
            else {
                while(lvElement(lb, offset) != null) {
                    // busy spin, wait for consumption
                }
            }
        }

        // The element is stored before the index advances, so a consumer that sees the new index
        // also finds the element.
        spElement(lb, offset, e);
        soProducerIndex(currProducerIndex + 1);
        return true;
    }

    @Override public E poll() {

        long currProducerIndexCache = producerIndexCache();
        long currentConsumerIndex;
        do {
            currentConsumerIndex = consumerIndex();
            // Only when the consumer reaches the cached producer index is the real index read; if
            // that too is no further ahead, the queue is empty and poll returns null.
            if(currentConsumerIndex >= currProducerIndexCache) {
                long currProducerIndex = producerIndex();
                if (currentConsumerIndex >= currProducerIndex) {
                    return null;
                }
                else {
                    // stale == true
                    updateProducerIndexCache(currProducerIndex);
                }
            }
        } while (!casConsumerIndex(currentConsumerIndex, currentConsumerIndex + 1));
        // If the compare-and-set fails, another poll took the index first, and the loop retries
        // with a fresh consumer index.
        long offset = calcElementOffset(currentConsumerIndex);
        E[] lb = buffer;
        E e = getElement(lb, offset);
        // Clearing the slot with an ordered store is what lets offer's null check see the slot as
        // free again.
        soElement(lb, offset, null);
        return e;
    }

    @Override
    public E peek() {
        long currProducerIndexCache = producerIndexCache();
        // The loop runs until the slot at the current consumer index is non-null; if a poll takes
        // that element meanwhile, the next pass reads the advanced consumer index.
        for(;;) {
            E e;
            long currentConsumerIndex = consumerIndex();
            if (currentConsumerIndex >= currProducerIndexCache) {
                long currProducerIndex = producerIndex();
                if (currentConsumerIndex >= currProducerIndex) {
                    return null;
                } else {
                    // stale == true
                    updateProducerIndexCache(currProducerIndex);
                }
            }
            if((e = lvElementAt(calcElementOffset(currentConsumerIndex))) != null) {
                return e;
            }
        }
    }

    @Override
    public int size() {
        long after = consumerIndex();
        long before;
        long currentProducerIndex;
        // The producer index is read between two equal consumer index reads, so both indexes come
        // from one stable consumer window.
        do {
            before = after;
            currentProducerIndex = producerIndex();
            after = consumerIndex();
        } while (before != after);

        long size = currentProducerIndex - after;

        return (int) size;
    }

    @Override
    public boolean isEmpty() {
        // The two indexes are read separately, so under concurrent offers or polls the answer may
        // already be outdated.
        return consumerIndex() == producerIndex();
    }
}
