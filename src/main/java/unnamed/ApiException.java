/*
 * Checked exception that carries either no detail, a message, or a wrapped cause.
 */
package unnamed;

/**
 * API 异常
 */
public final class ApiException extends Exception {
    public ApiException() {
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }


    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
