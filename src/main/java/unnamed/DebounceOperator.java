package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Delays the emission of values from the main Observable but
 * drops values from the main source that come within the specified
 * timeout Duration since the last value.
 *
 * @param <T> the value type
 */
public final class DebounceOperator<T> implements Observable.Operator<T, T> {
    final long timeout;
    final TimeUnit unit;
    final Scheduler scheduler;

    public DebounceOperator(long timeout, TimeUnit unit, Scheduler scheduler) {
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        // One worker per subscriber runs every delayed emission; adding it to s lets unsubscribing
        // release it.
        final Scheduler.Worker worker = scheduler.createWorker();
        DelegatingSubscriber<T> s = new DelegatingSubscriber<T>(child);
        // Setting a new subscription here unsubscribes the previous one, so at most one delayed
        // emission stays scheduled.
        final SerialSubscription serial = new SerialSubscription();
        s.add(worker);
        s.add(serial);
        return new Subscriber<T>(child) {
            final DebounceState<T> state = new DebounceState<T>();
            final Subscriber<?> self = this;
            @Override
            public void onStart() {
                // Upstream is requested without limit because values are dropped here, not
                // buffered.
                request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(final T t) {

                // Each value gets a fresh index; a timer emits only if no later value arrived.
                // Example: offer(a) returns 1, offer(b) returns 2; the timer for 1 finds index 2
                // and does nothing, and the timer for 2 emits b.
                final int index = state.offer(t);

                serial.set(worker.schedule(new Action0() {
                    @Override
                    public void call() {
                        state.emit(index, s, self);
                    }
                }, timeout, unit));
            }

            @Override
            public void onError(Throwable e) {
                // The error goes downstream first; clear() then bumps the index so timers already
                // scheduled find no match.
                s.onError(e);
                unsubscribe();
                state.clear();
            }

            @Override
            public void onCompleted() {
                // Completion sends any pending value at once instead of waiting for its timeout.
                state.terminate(s, this);
            }
        };
    }

    /**
     * Holds the latest value and its index; the emitting flag keeps onNext and onCompleted calls
     * on the delegate from overlapping.
     */
    static final class DebounceState<T> {
        /** The index guarding an emission. */
        int index;
        /** The latest value. */
        T value;
        /** Is there a new value? */
        boolean hasValue;
        /** Indicates an emission is going on, guarded by this. */
        boolean emitting;
        /** Indicates the upstream completed, guarded by this. */
        boolean completePending;

        /**
         * Offer a new value.
         * @param value the new value
         * @return the new index representing this new value
         */
        public synchronized int offer(T value) {
            this.value = value;
            hasValue = true;
            // Pre-increment, so the first value gets 1. Only equality is compared, so wrapping
            // past Integer.MAX_VALUE still matches.
            return ++index;
        }

        /**
         * Tries to emit the value if it matches the current index and
         * there is a value available.
         * @param index the index that must match the current index for the emission to go on
         * @param onNextAndComplete the delegate subscriber emitting a value or completion
         * @param onError the delegate subscriber to emit an error to
         */
        public void emit(int index, Subscriber<T> onNextAndComplete, Subscriber<?> onError) {
            // step 0: by default, we don't have anything to emit
            T localValue = null;
            synchronized (this) {
                // step 1: if there is an emission going on or the index doesn't match,
                // bail out
                if (emitting || !hasValue || index != this.index) {
                    return;
                }
                // otherwise, set the emitting flag
                emitting = true;
                // since we are to emit, take the current value
                localValue = value;
                // and clean up
                value = null;
                hasValue = false;
            }
            // step 2: Emit the value outside synchronized state
            try {
                onNextAndComplete.onNext(localValue);
            } catch (Throwable e) {
                // emitting stays true, so no later value or completion is sent through this state.
                Exceptions.throwOrReport(e, onError, localValue);
                return;
            }
            // step 3: Check if the upstream completed and unset emitting
            synchronized (this) {
                // terminate() running during onNext only sets completePending, so completion is
                // sent below and emitting stays true.
                if (!completePending) {
                    emitting = false;
                    return;
                }
            }
            // step 4: emit the completion because the upstream indeed completed
            onNextAndComplete.onCompleted();
        }

        /**
         * Called when the upstream Subscriber completes.
         * @param onNextAndComplete the subscriber to emit the value and completion to
         * @param onError the subscriber to forward errors to
         */
        public void terminate(Subscriber<T> onNextAndComplete, Subscriber<?> onError) {
            // step 1: check the current emission state and mark the upstream indeed completed
            T localValue = null;
            boolean localHasValue;
            synchronized (this) {
                // if a value is being emitted, delay the emission of completion.
                if (emitting) {
                    // The running emit() sees completePending in its step 3 and sends onCompleted.
                    completePending = true;
                    return;
                }
                // get the latest value
                localValue = value;
                localHasValue = hasValue;
                // and clean up
                value = null;
                hasValue = false;
                // signal we are entering the emitting state
                emitting = true;
            }
            // step 2: emit the value if any
            try {
                if (localHasValue) {
                    onNextAndComplete.onNext(localValue);
                }
            } catch (Throwable e) {
                Exceptions.throwOrReport(e, onError, localValue);
                return;
            }
            // step 3: we can complete the delegate subscriber now
            onNextAndComplete.onCompleted();
        }

        /**
         * Called on error: drops the pending value and invalidates already scheduled emissions.
         */
        public synchronized void clear() {
            // The increment makes every scheduled emit() see a mismatched index.
            index++;
            value = null;
            hasValue = false;
        }
    }
}
