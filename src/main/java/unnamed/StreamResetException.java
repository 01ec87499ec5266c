package unnamed;

import java.io.IOException;

/**
 * Thrown when a stream was reset.
 */
public final class StreamResetException extends IOException {
  public final ErrorCode errorCode;

  public StreamResetException(ErrorCode errorCode) {
    // The message carries the code for logs; errorCode keeps it for callers.
    super("stream was reset: " + errorCode);
    this.errorCode = errorCode;
  }
}
