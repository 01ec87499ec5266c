package unnamed;

/**
 * Hooks for Completable creation, subscription, errors and lifts. Each default
 * implementation returns its argument unchanged.
 */
public abstract class CompletablePlugins {
    /**
     * Called when a Completable is created.
     *
     *
     * @param onSubscribe the original onSubscribe function
     * @return the onSubscribe function to use
     */
    @Deprecated
    public Completable.OnSubscribe onCompletableCreate(Completable.OnSubscribe onSubscribe) {
        // Returning the argument leaves creation unchanged; a subclass overrides this to wrap or
        // replace it.
        return onSubscribe;
    }

    /**
     * Called when a Completable is subscribed to.
     *
     *
     * @param completableInstance the Completable instance being subscribed to
     * @param onSubscribe the original onSubscribe function
     * @return the onSubscribe function to use
     */
    @Deprecated
    public Completable.OnSubscribe onCompletableSubscribe(Completable completableInstance, Completable.OnSubscribe onSubscribe) {
        return onSubscribe;
    }

    /**
     * Called with an error of a Completable.
     *
     *
     * @param error the original Throwable to process
     * @return the Throwable to use
     */
    @Deprecated
    public Throwable onCompletableError(Throwable error) {
        // The same Throwable is passed on, so errors are unaffected unless a subclass overrides
        // this.
        return error;
    }

    /**
     * Called when an operator is lifted onto a Completable.
     *
     *
     * @param onLift the lift operation
     * @return the Completable.Operator to use
     */
    @Deprecated
    public Completable.Operator onCompletableLift(Completable.Operator onLift) {
        // By default the operator is kept exactly as given.
        return onLift;
    }
}
