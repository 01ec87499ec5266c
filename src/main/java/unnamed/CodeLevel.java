package unnamed;

/**
 * The four levels of this enum, each with its own two-bit encoding.
 */
public enum CodeLevel {
    L(1),
    M(0),
    Q(3),
    H(2);

    /**
     * Indexed by the two-bit encoding, so entry i must be the level built with bits i; changing
     * either list alone breaks forBits.
     */
    private static final CodeLevel[] FOR_BITS = {M, L, H, Q};

    private final int bits;

    CodeLevel(int bits) {
        this.bits = bits;
    }

    /**
     * @return int containing two least significant bits encoding own level
     */
    public int getBits() {
        return bits;
    }

    /**
     * @param bits int containing two least significant bits encoding a Code level
     * @return Code level for those bits
     */
    public static CodeLevel forBits(int bits) {
        // Only 0 to 3 are accepted and higher bits are not masked off, so callers must mask first.
        if (bits < 0 || bits >= FOR_BITS.length) {
            throw new IllegalArgumentException();
        }
        return FOR_BITS[bits];
    }
}
