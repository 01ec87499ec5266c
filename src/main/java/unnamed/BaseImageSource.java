/*
 * Wraps an ImageSource and reports its width and height. Subclasses supply three things:
 * readRegion, which takes a row index y and a BitArray; a full decode to a BitMatrix; and
 * withSource, which returns an instance over another source.
 */
package unnamed;

public abstract class BaseImageSource {
    private final ImageSource source;

    protected BaseImageSource(final ImageSource source) {
        this.source = source;
    }

    public final ImageSource getSource() {
        return source;
    }

    public abstract BaseImageSource withSource(final ImageSource source);

    public final int getWidth() {
        return source.getWidth();
    }

    public final int getHeight() {
        return source.getHeight();
    }

    public abstract BitArray readRegion(final int y, BitArray row) throws PreallocatedException2;

    public abstract BitMatrix decode() throws PreallocatedException2;
}
