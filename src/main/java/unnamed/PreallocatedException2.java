package unnamed;

/**
 * Exceptions are expensive because the JVM must fill in the stack trace for each
 * instance. We preallocate instances and reuse them here, and this only works if the
 * stack traces are never read.
 */
public final class PreallocatedException2 extends ReaderException {

    private static final PreallocatedException2 INSTANCE = new PreallocatedException2();

    static {
        // Cleared once at class load; throwing the shared instance never records a trace.
        INSTANCE.setStackTrace(NO_TRACE);
    }

    private PreallocatedException2() {
    }

    /**
     * Always the same object, so instances carry no per-failure state.
     */
    public static PreallocatedException2 getInstance() {
        return INSTANCE;
    }
}
