package unnamed;

/**
 * Holds a detected bit matrix together with its points of interest.
 */
public class DetectorResult {

    private final BitMatrix bits;
    private final ResultPoint[] points;

    public DetectorResult(BitMatrix bits, ResultPoint[] points) {
        this.bits = bits;
        this.points = points;
    }

    public final BitMatrix getBits() {
        return bits;
    }

    /**
     * Returns the array stored at construction, not a copy, so every caller shares it.
     */
    public final ResultPoint[] getPoints() {
        return points;
    }
}
