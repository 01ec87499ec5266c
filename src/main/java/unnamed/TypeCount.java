/*
 * Immutable pair of a byte type and a count, defaulting both to zero.
 */
package unnamed;

public final class TypeCount {
    public final byte type;
    public final int count;

    public TypeCount() {
        this((byte)0, 0);
    }

    public TypeCount(byte type, int count) {
        this.type = type;
        this.count = count;
    }
}
