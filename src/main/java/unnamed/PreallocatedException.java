/*
 * Both factory methods branch on the inherited ENABLE_NEW_ALLOCATION flag. The shared instance is
 * built once in the static block and carries the inherited EMPTY_STACK_TRACE.
 */
package unnamed;

/**
 * Exception that hands out a shared instance unless new allocations are enabled.
 */
public final class PreallocatedException extends ReaderException {

  private static final PreallocatedException PREALLOCATED;

  static {
    PREALLOCATED = new PreallocatedException();
    PREALLOCATED.setStackTrace(EMPTY_STACK_TRACE);
  }

  private PreallocatedException() {
  }

  private PreallocatedException(Throwable cause) {
    super(cause);
  }

  public static PreallocatedException create() {
    return ENABLE_NEW_ALLOCATION ? new PreallocatedException() : PREALLOCATED;
  }

  public static PreallocatedException create(Throwable cause) {
    // When allocation is off, the cause is dropped and the shared instance is returned.
    return ENABLE_NEW_ALLOCATION ? new PreallocatedException(cause) : PREALLOCATED;
  }

}
