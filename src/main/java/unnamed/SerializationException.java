/*
 * An IO exception carrying an integer code alongside the usual message and cause.
 */
package unnamed;

public class SerializationException extends IoException {
    /** The exception code. */
    protected int code = 0;

    /**
     * Constructors without a code leave it at 0, as do the message-only ones.
     */
    public SerializationException() {

    }
    public SerializationException(int code) {
        this.code = code;
    }
    public SerializationException(int code, String message) {
        super(message);
        this.code = code;
    }
    public SerializationException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
    public SerializationException(String message) {
        super(message);
    }
}
