/*
 * Defines eight grid mask rules, each a subclass answering whether a cell at row i, column j is
 * masked. The rules are stateless and created once in a shared table that forReference indexes by
 * a reference from 0 to 7. applyMask walks a square region and flips every cell its rule selects.
 */
package unnamed;

abstract class MaskPattern {

    /**
     * The array index is the reference accepted by forReference, so the order of entries must
     * follow the binary digits in the subclass names.
     */
    private static final MaskPattern[] PATTERNS = {
        new Mask000(),
        new Mask001(),
        new Mask010(),
        new Mask011(),
        new Mask100(),
        new Mask101(),
        new Mask110(),
        new Mask111()
    };

    private MaskPattern() {
    }

    abstract boolean isMasked(int i, int j);

    /**
     * The rule is asked with (row, column) but flip is given (x, y), so i is always y and j is
     * always x. Applying the same mask twice restores the original bits.
     */
    final void applyMask(BitMatrix bits, int dimension) {
        for (int y = 0; y < dimension; y++) {
            for (int x = 0; x < dimension; x++) {
                if (isMasked(y, x)) {
                    bits.flip(x, y);
                }
            }
        }
    }

    static MaskPattern forReference(int reference) {
        // Anything outside 0..7 is rejected before indexing, so callers never see an
        // ArrayIndexOutOfBoundsException.
        if (reference < 0 || reference > 7) {
            throw new IllegalArgumentException();
        }
        return PATTERNS[reference];
    }

    static final class Mask000 extends MaskPattern {

        private Mask000() {
        }

        @Override
        boolean isMasked(int i, int j) {
            return ((i + j) & 0x01) == 0;
        }
    }

    static final class Mask001 extends MaskPattern {

        private Mask001() {
        }

        @Override
        boolean isMasked(int i, int j) {
            return (i & 0x01) == 0;
        }
    }

    static final class Mask010 extends MaskPattern {

        private Mask010() {
        }

        @Override
        boolean isMasked(int i, int j) {
            return j % 3 == 0;
        }
    }

    static final class Mask011 extends MaskPattern {

        private Mask011() {
        }

        @Override
        boolean isMasked(int i, int j) {
            return (i + j) % 3 == 0;
        }
    }

    static final class Mask100 extends MaskPattern {

        private Mask100() {
        }

        @Override
        boolean isMasked(int i, int j) {
            // Example: i=3, j=4 gives 1 + 1 = 2, which is even, so the cell is masked.
            return (((i / 2) + (j / 3)) & 0x01) == 0;
        }
    }

    static final class Mask101 extends MaskPattern {

        private Mask101() {
        }

        @Override
        boolean isMasked(int i, int j) {
            // Masked only when the product is divisible by both 2 and 3: i=2, j=3 gives 6 and is
            // masked, while i=1, j=3 gives 3, where 1 + 0 is not zero.
            int temp = i * j;
            return (temp & 0x01) + (temp % 3) == 0;
        }
    }

    static final class Mask110 extends MaskPattern {

        private Mask110() {
        }

        @Override
        boolean isMasked(int i, int j) {
            int temp = i * j;
            // Example: i=1, j=1 gives product 1, so 1 + 1 = 2 is even and the cell is masked.
            return (((temp & 0x01) + (temp % 3)) & 0x01) == 0;
        }
    }

    static final class Mask111 extends MaskPattern {

        private Mask111() {
        }

        @Override
        boolean isMasked(int i, int j) {
            return ((((i + j) & 0x01) + ((i * j) % 3)) & 0x01) == 0;
        }
    }

}
