/*
 * Circular-array queue base that stores a lookahead step of a quarter of the capacity, capped by a
 * configurable maximum.
 */
package unnamed;

abstract class SpscLookaheadQueue<E> extends CircularArrayQueue<E> {
    /**
     * Reads the system property jctools.spsc.max.lookahead.step, and uses 4096 when it is unset.
     */
    private static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    protected final int lookaheadStep;

    public SpscLookaheadQueue(int capacity) {
        super(capacity);
        // Capacity 64 gives a step of 16, and capacity 65536 gives 16384, which the default cap
        // cuts to 4096.
        this.lookaheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
    }

}
