/*
 * Parses its bit array through the inherited bit reader's decodeAllCodes, passing an empty builder
 * and the argument 5.
 */
package unnamed;

final class TextRenderer extends FieldDecoder {
    TextRenderer(BitArray information) {
        super(information);
    }

    @Override
    public String parse() throws PreallocatedException2, PreallocatedException {
        StringBuilder buf = new StringBuilder();
        return getBitReader().decodeAllCodes(buf, 5);
    }
}
