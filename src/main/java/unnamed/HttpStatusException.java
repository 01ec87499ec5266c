/*
 * IOException that carries an HTTP status code alongside its message and optional cause. The
 * shorter constructors fill in a message built from the code, a code of -1, or a null cause.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    private final int statusCode;


    public HttpStatusException(int statusCode) {
        // For example, a status of 404 gives the message "Http request failed with status code:
        // 404".
        this("Http request failed with status code: " + statusCode, statusCode);
    }

    public HttpStatusException(String message) {
        // -1 marks an error that has no status code.
        this(message, -1);
    }

    public HttpStatusException(String message, int statusCode) {
        this(message, statusCode, null);
    }

    public HttpStatusException(String message, int statusCode, @Nullable Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }


}
