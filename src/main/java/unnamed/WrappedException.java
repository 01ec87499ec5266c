/*
 * Unchecked exception carrying a message and cause; a null cause becomes a new
 * NullPointerException.
 */
package unnamed;

public final class WrappedException extends RuntimeException {

    private static final long serialVersionUID = 8622579378868820554L;

    public WrappedException(String str, Throwable t) {
        super(
                str,
                null == t
                        ? new NullPointerException()
                        : t);
    }

}
