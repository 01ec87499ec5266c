/*
 * Base for bounded queues that store elements in an atomic reference array whose length is the
 * requested capacity rounded to a power of two by PowerOfTwo. A sequence index maps to a slot with
 * a bitwise AND against mask rather than a modulo. Subclasses supply offer and poll. Iteration is
 * unsupported, and clearing works by draining through poll.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

abstract class BaseQueue<E> extends AbstractQueue<E> {
    protected final int mask;
    protected final AtomicReferenceArray<E> buffer;

    public BaseQueue(int capacity) {
        int actualCapacity = PowerOfTwo.roundToPowerOfTwo(capacity);
        mask = actualCapacity - 1;
        buffer = new AtomicReferenceArray<>(actualCapacity);
    }

    @Override
    public Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Keeps polling until poll returns null and isEmpty also reports true.
        for (E e; (e = poll()) != null || !isEmpty(); );
    }

    protected final int indexOf(long index, int mask) {
        // The cast keeps the low 32 bits, which is enough because mask fits in an int; for
        // example, index 13 with mask 7 gives slot 5.
        return (int)index & mask;
    }

    protected final int maskIndex(long index) {
        return ((int)index) & mask;
    }

    protected final E elementAt(AtomicReferenceArray<E> buffer, int offset) {
        return buffer.get(offset);
    }

    protected final void setElementLazy(AtomicReferenceArray<E> buffer, int offset, E value) {
        buffer.lazySet(offset, value);
    }

    protected final E getAt(int offset) {
        return elementAt(buffer, offset);
    }
}
