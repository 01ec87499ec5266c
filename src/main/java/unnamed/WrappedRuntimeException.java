/*
 * Unchecked wrapper for another exception; a null cause is replaced by a new NullPointerException,
 * so getCause never returns null.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 4594672310593167598L;

	public WrappedRuntimeException(String message, Throwable exception) {
		super(message, exception == null ? new NullPointerException() : exception);
	}

}
