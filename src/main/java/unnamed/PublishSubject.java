/*
 * A multicast source that keeps its subscribers in an immutable state object held by this
 * AtomicReference, replacing it with compare-and-set loops on every add or remove. A new
 * Subscriber is wrapped in a SubjectObserver, given a hook that removes it on unsubscribe, then
 * added to the state. The terminate methods record the last notification in latestValue and return
 * the observer array for the caller to notify. Each SubjectObserver serializes its own deliveries,
 * so a replay started by emitFirst and normal emitNext calls do not overlap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("rawtypes")
final class PublishSubject<T> extends AtomicReference<PublishSubject.SubjectState<T>> implements Observable.OnSubscribe<T> {

    /**
     * Needed because AtomicReference is Serializable.
     */
    private static final long serialVersionUID = 6035251036011671568L;

    /**
     * Volatile so a value stored by one thread through setValue is visible to getValue on another.
     */
    volatile Object latestValue;

    boolean replayLatest = true;

    Action1<SubjectObserver<T>> onStart = Actions.empty();

    Action1<SubjectObserver<T>> onAdded = Actions.empty();

    Action1<SubjectObserver<T>> onTerminated = Actions.empty();

    public PublishSubject() {
        super(SubjectState.EMPTY);
    }

    @Override
    public void call(Subscriber<? super T> child) {
        final SubjectObserver<T> bo = new SubjectObserver<T>(child);
        // The removal hook is registered before the observer is added, so unsubscribing at any
        // later point takes it out of the state.
        addRemover(child, bo);
        onStart.call(bo);
        if (child.isUnsubscribed()) {
            return;
        }

        // Re-checks after adding because the child may unsubscribe between the earlier check and
        // the add; its hook could then have run before the observer was present and found nothing
        // to remove.
        if (addObserver(bo)) {
            if (child.isUnsubscribed()) {
                removeObserver(bo);
            }
        }
    }

    void addRemover(final Subscriber<? super T> child, final SubjectObserver<T> bo) {
        child.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                PublishSubject.this.removeObserver(bo);
            }
        }));
    }

    void setValue(Object value) {
        latestValue = value;
    }

    Object getValue() {
        return latestValue;
    }

    /**
     * Retries until the compare-and-set wins; once terminated it never adds, calls onTerminated
     * instead and returns false.
     */
    boolean addObserver(SubjectObserver<T> o) {

        for (;;) {
            SubjectState<T> oldState = get();
            if (oldState.terminated) {
                onTerminated.call(o);
                return false;
            }

            SubjectState<T> newState = oldState.addObserver(o);
            if (compareAndSet(oldState, newState)) {
                onAdded.call(o);
                return true;
            }
        }
    }

    void removeObserver(SubjectObserver<T> o) {

        for (;;) {
            SubjectState<T> oldState = get();
            if (oldState.terminated) {
                return;
            }
            SubjectState<T> newState = oldState.removeObserver(o);
            // newState == oldState means o was not registered, so there is nothing to swap.
            if (newState == oldState || compareAndSet(oldState, newState)) {
                return;
            }
        }
    }

    /**
     * Stores n as the latest value but leaves the state unterminated, so the returned observers
     * stay registered.
     */
    @SuppressWarnings("unchecked")
    SubjectObserver<T>[] completeAndGetObservers(Object n) {
        setValue(n);
        return get().observers;
    }

    /**
     * getAndSet swaps in TERMINATED and returns the previous observers; calls after that return
     * the empty array, so these observers are handed back only once.
     */
    @SuppressWarnings("unchecked")
    SubjectObserver<T>[] terminateAndGetObservers(Object n) {

        setValue(n);
        replayLatest = false;

        SubjectState<T> oldState = get();
        if (oldState.terminated) {
            return SubjectState.NO_OBSERVERS;
        }
        return getAndSet(SubjectState.TERMINATED).observers;
    }

    /**
     * Immutable: adding or removing builds a new array and a new state, so a reader holding an old
     * observers array never sees it change.
     */
    public static final class SubjectState<T> {
        static final SubjectObserver[] NO_OBSERVERS = new SubjectObserver[0];
        static final SubjectState TERMINATED = new SubjectState(true, NO_OBSERVERS);
        static final SubjectState EMPTY = new SubjectState(false, NO_OBSERVERS);
        final boolean terminated;
        final SubjectObserver[] observers;

        public SubjectState(boolean terminated, SubjectObserver[] observers) {
            this.terminated = terminated;
            this.observers = observers;
        }

        @SuppressWarnings("unchecked")
        public SubjectState<T> addObserver(SubjectObserver o) {
            SubjectObserver[] a = observers;
            int n = a.length;

            SubjectObserver[] b = new SubjectObserver[n + 1];
            System.arraycopy(observers, 0, b, 0, n);
            b[n] = o;

            return new SubjectState(terminated, b);
        }

        /**
         * Example: removing B from [A,B,C] copies A and C, j ends at 2, giving [A,C]; removing D
         * from [A,B,C] hits j == 2 on C and returns this unchanged; removing A from [A,A,B] leaves
         * j == 1, so b is trimmed to [B].
         */
        @SuppressWarnings("unchecked")
        public SubjectState<T> removeObserver(SubjectObserver o) {
            SubjectState state = this;
            SubjectObserver[] a = observers;
            int n = a.length;

            // removing the only observer leaves the empty state
            if (n == 1 && a[0] == o) {
                state = EMPTY;
            // otherwise create a copy without the removed element
            } else if (n != 0) {
                SubjectObserver[] b = new SubjectObserver[n - 1];
                int j = 0;
                for (int i = 0; i < n; i++) {
                    SubjectObserver ai = a[i];
                    if (ai != o) {
                        // o is not among the observers, keep this state
                        if (j == n - 1) {
                            return this;
                        }
                        b[j++] = ai;
                    }
                }
                if (j == 0) {
                    state = EMPTY;
                } else {
                    if (j < n - 1) {
                        SubjectObserver[] c = new SubjectObserver[j];
                        System.arraycopy(b, 0, c, 0, j);
                        b = c;
                    }
                    state = new SubjectState(terminated, b);
                }
            }
            return state;
        }
    }

    /**
     * Wraps one Subscriber; the emitting flag and queue are guarded by this object's monitor.
     */
    public static final class SubjectObserver<T> implements ResultObserver2<T> {
        final Subscriber<? super T> actual;

        boolean fastPath;

        boolean firstEmission = true;

        List<Object> queue;

        boolean emitting;

        public SubjectObserver(Subscriber<? super T> actual) {
            this.actual = actual;
        }

        @Override
        public void onNext(T t) {
            actual.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            actual.onError(e);
        }

        @Override
        public void onCompleted() {
            actual.onCompleted();
        }

        /**
         * Until fastPath is set, emissions take the lock: if a drain is running the value is
         * queued for it, otherwise fastPath is set and later calls deliver directly without
         * locking. Clearing firstEmission stops a later emitFirst from delivering.
         */
        void emitNext(Object n) {
            if (!fastPath) {
                synchronized (this) {
                    firstEmission = false;

                    if (emitting) {
                        if (queue == null) {
                            queue = new ArrayList<Object>();
                        }
                        queue.add(n);
                        return;
                    }
                }
                fastPath = true;
            }

            NotificationLite.accept(actual, n);
        }

        /**
         * Runs only if nothing was emitted before and no drain is active; a null n marks the
         * observer as emitted without delivering anything, and emitting stays false.
         */
        void emitFirst(Object n) {
            boolean e;
            synchronized (this) {
                if (firstEmission && !emitting) {
                    firstEmission = false;
                    e = n != null;
                    emitting = e;
                } else {
                    return;
                }
            }
            if (e) {
                drainQueue(null, n);
            }
        }

        /**
         * Delivers the queued items, then current once, then keeps taking whatever emitNext queued
         * meanwhile until the queue is empty, clearing emitting under the same lock that finds it
         * empty.
         */
        void drainQueue(List<Object> localQueue, Object current) {
            try {
                boolean once = true;
                boolean skipFinal = false;
                for (;;) {
                    if (localQueue != null) {
                        for (Object n : localQueue) {
                            accept(n);
                        }
                    }
                    if (once) {
                        once = false;

                        accept(current);
                    }
                    synchronized (this) {
                        localQueue = queue;
                        queue = null;
                        if (localQueue == null) {
                            emitting = false;
                            skipFinal = true;
                            break;
                        }
                    }
                }
            } finally {
                // Reached without skipFinal only when a delivery threw, so emitting is cleared and
                // later emissions are not queued forever.
                if (!skipFinal) {
                    synchronized (this) {
                        emitting = false;
                    }
                }
            }
        }

        /**
         * Null entries are skipped, so an empty value is never passed on.
         */
        void accept(Object n) {
            if (n != null) {
                NotificationLite.accept(actual, n);
            }
        }
    }
}
