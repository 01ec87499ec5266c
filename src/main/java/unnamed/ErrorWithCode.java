/*
 * Exception that carries a numeric error code with its message; the code stays 0 unless the
 * two-argument constructor sets it.
 */
package unnamed;

public class ErrorWithCode extends SerializationException {

	protected int code = 0;

	public ErrorWithCode() {
		super();
	}

	public ErrorWithCode(int code, String detailMessage) {
		super(detailMessage);
		this.code = code;
	}

	public ErrorWithCode(String detailMessage) {
		super(detailMessage);
	}

}
