/*
 * Holds a binarizer and exposes its image as black-and-white data. Single rows are read fresh on
 * every call, while the full matrix is decoded once and cached. Rotation builds a new bitmap from
 * a rotated source, so the rotated bitmap gets its own empty cache.
 */
package unnamed;

public final class BinaryBitmap {
    /**
     * Stays null until the first getBlackMatrix call; after that the same matrix is returned
     * without decoding again.
     */
    private BitMatrix cachedMatrix;
    private final BaseImageSource binarizer;

    public BinaryBitmap(BaseImageSource baseImageSource) {
        // A null binarizer is rejected here, so the other methods can call it without checks.
        if (baseImageSource == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.binarizer = baseImageSource;
    }

    public int getWidth() {
        return binarizer.getWidth();
    }

    public int getHeight() {
        return binarizer.getHeight();
    }

    /**
     * Delegates straight to the binarizer on each call, with no caching, passing y and the row
     * argument through.
     */
    public BitArray getBlackRow(int y, BitArray row) throws PreallocatedException2 {
        return binarizer.readRegion(y, row);
    }

    public BitMatrix getBlackMatrix() throws PreallocatedException2 {
        if (cachedMatrix == null) {
            cachedMatrix = binarizer.decode();
        }
        return cachedMatrix;
    }

    public boolean isCropSupported() {
        return binarizer.getSource().isCropSupported();
    }

    public BinaryBitmap rotateCounterClockwise() {
        ImageSource newSource = binarizer.getSource().rotateCounterClockwise();
        // The binarizer is rebuilt around the rotated source rather than reused, so the matrix
        // cached here is not carried over.
        return new BinaryBitmap(binarizer.withSource(newSource));
    }

    @Override
    public String toString() {
        String str = "";
        // If decoding throws, the exception is swallowed and an empty string is returned.
        try {
            str = getBlackMatrix().toString();
        } catch (PreallocatedException2 e) {
            ;
        }
        return str;
    }
}
