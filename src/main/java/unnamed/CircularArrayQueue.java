/*
 * Keeps queue elements in a power-of-two object array and reaches each slot by a raw memory offset
 * through Unsafe, so subclasses can pick plain, ordered or volatile access per slot. An index is
 * masked into range, then shifted into a byte offset past a padding region at the array's start.
 * Iteration is unsupported, and clearing just polls until the queue reports empty.
 */
package unnamed;

import java.util.Iterator;

public abstract class CircularArrayQueue<E> extends BaseQueue<E> {
    protected static final int SPARSE_SHIFT = Integer.getInteger("sparse.shift", 0);
    protected final long mask;
    protected final E[] buffer;

    private static final long arrayBaseOffset;
    private static int elementShift;

    static {
        // element shift follows the size of an object reference
        int scale = UnsafeAccess.UNSAFE.arrayIndexScale(Object[].class);
        if (4 == scale) {
            elementShift = 2 + SPARSE_SHIFT;
        } else if (8 == scale) {
            elementShift = 3 + SPARSE_SHIFT;
        } else {
            throw new IllegalStateException("Unknown pointer size");
        }

        final int base = UnsafeAccess.UNSAFE.arrayBaseOffset(Object[].class);
        // Skips 32 reference slots of padding: with 4-byte references and no sparse shift this
        // adds 32 << 2 = 128 bytes to the base.
        arrayBaseOffset = base + (32 << (elementShift - SPARSE_SHIFT));
    }

    public CircularArrayQueue(int capacity) {
        capacity = MathUtil.roundToPowerOfTwo(capacity);
        // Masking acts as a modulo only because capacity is a power of two; capacity 8 gives mask
        // 7.
        mask = capacity - 1;
        // extra slots pad the used part of the buffer on both sides
        buffer = (E[]) new Object[(capacity << SPARSE_SHIFT) + 64];
    }

    protected final long calcElementOffset(long index) {
        return calcOffset(index, mask);
    }

    protected final long calcOffset(long index, long mask) {
        // Example: mask 7 turns index 10 into slot 2, which with a shift of 2 lies 8 bytes past
        // arrayBaseOffset.
        long i = index & mask;
        return arrayBaseOffset + (i << elementShift);
    }

    protected final void writeElement(E[] buffer, long offset, E e) {
        UnsafeAccess.UNSAFE.putObject(buffer, offset, e);
    }

    protected final void writeOrderedElement(E[] buffer, long offset, E e) {
        UnsafeAccess.UNSAFE.putOrderedObject(buffer, offset, e);
    }

    protected final E readElement(E[] buffer, long offset) {
        return (E) UnsafeAccess.UNSAFE.getObject(buffer, offset);
    }

    protected final E elementAt(long offset) {
        return readVolatileElement(buffer, offset);
    }

    protected final E readVolatileElement(E[] buffer, long offset) {
        return (E) UnsafeAccess.UNSAFE.getObjectVolatile(buffer, offset);
    }

    @Override
    public Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // The loop ends only once poll returns null and isEmpty also reports true.
        while (poll() != null || !isEmpty()) {

        }
    }
}
