/*
 * Holds a byte value, through the base class, plus a delegate wrapper.
 */
package unnamed;

public class ByteKeyedWrapper extends BaseWrapper {
    public final BaseWrapper delegate;

    public ByteKeyedWrapper(byte input, BaseWrapper delegate) {
        super(input);
        this.delegate = delegate;
    }
}
