/*
 * Pairs a byte type tag, passed to the base class, with another wrapper.
 */
package unnamed;

public class ByteTaggedWrapper extends BaseWrapper {

    public final BaseWrapper wrapped;

    public ByteTaggedWrapper(byte type, BaseWrapper wrapped) {
        super(type);
        this.wrapped = wrapped;
    }

}
