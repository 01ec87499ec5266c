/*
 * Implements a publish-style hot source: every item, error or completion pushed into the subject
 * goes to the subscribers present at that moment. SubjectState holds the subscriber array in an
 * AtomicReference, replacing it copy-on-write on each add or remove, and also serves as the
 * subscribe handler given to the superclass. Each SubjectSubscriber tracks one downstream's
 * requested and emitted counts, and fails that downstream with a BackpressureException when an
 * item arrives without outstanding demand. After onError or onCompleted the array becomes
 * TERMINATED, and later subscribers receive the stored terminal signal immediately.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class Subject<T> extends SubjectBase<T, T> {
    public static <T> Subject<T> create() {
        // One state object is both the subscription handler passed to the super constructor and
        // the target of onNext, onError and onCompleted.
        SubjectState<T> state = new SubjectState<>();
        return new Subject<>(state);
    }
    final SubjectState<T> state;

    protected Subject(SubjectState<T> state) {
        super(state);
        this.state = state;
    }

    @Override
    public void onNext(T t) {
        state.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        state.onError(e);
    }

    @Override
    public void onCompleted() {
        state.onCompleted();
    }

    static final class SubjectState<T> extends AtomicReference<SubjectSubscriber<T>[]> implements ResultObserver2<T>, Observable.OnSubscribe<T> {
        private static final long serialVersionUID = -7568940796666027140L;

        @SuppressWarnings("rawtypes")
        static final SubjectSubscriber[] EMPTY = new SubjectSubscriber[0];
        @SuppressWarnings("rawtypes")
        static final SubjectSubscriber[] TERMINATED = new SubjectSubscriber[0];
        Throwable error;

        @SuppressWarnings("unchecked")
        public SubjectState() {
            lazySet(EMPTY);
        }

        @SuppressWarnings("unchecked")
        public void call(Subscriber<? super T> t) {
            // The wrapper is attached as the subscriber's resource and producer before joining the
            // array, so requests and unsubscription reach it from the start.
            SubjectSubscriber<T> pp = new SubjectSubscriber<>(this, t);
            t.add(pp);
            t.setProducer(pp);
            if (add(pp)) {
                // If the subscriber unsubscribed while being added, its own remove ran before it
                // was in the array and found nothing, so it is removed here.
                if (pp.isUnsubscribed()) {
                    remove(pp);
                }
            } else {
                // add fails only after termination, so the stored error decides between onError
                // and onCompleted.
                Throwable ex = error;
                if (ex != null) {
                    t.onError(ex);
                } else {
                    t.onCompleted();
                }
            }
        }

        boolean add(SubjectSubscriber<T> inner) {
            // CAS loop: copy the current array plus one slot, and retry if another thread swapped
            // the array in the meantime.
            for (; ; ) {
                SubjectSubscriber<T>[] curr = get();
                if (curr == TERMINATED) {
                    return false;
                }
                @SuppressWarnings("unchecked")
                int n = curr.length;

                @SuppressWarnings("unchecked")
                SubjectSubscriber<T>[] next = new SubjectSubscriber[n + 1];
                System.arraycopy(curr, 0, next, 0, n);
                next[n] = inner;

                if (compareAndSet(curr, next)) {
                    return true;
                }
            }
        }

        @SuppressWarnings("unchecked")
        void remove(SubjectSubscriber<T> inner) {
            for (; ; ) {
                SubjectSubscriber<T>[] curr = get();
                if (curr == TERMINATED || curr == EMPTY) {
                    return;
                }
                int n = curr.length;

                int j = -1;

                for (int i = 0; i < n; i++) {
                    if (curr[i] == inner) {
                        j = i;
                        break;
                    }
                }
                if (j < 0) {
                    return;
                }
                SubjectSubscriber<T>[] next;

                if (n == 1) {
                    next = EMPTY;
                } else {
                    next = new SubjectSubscriber[n - 1];
                    System.arraycopy(curr, 0, next, 0, j);
                    System.arraycopy(curr, j + 1, next, j, n - j - 1);
                }
                if (compareAndSet(curr, next)) {
                    return;
                }
            }
        }


        @Override
        public void onNext(T t) {
            // Iterates a snapshot, so subscribers added during delivery miss this item.
            for (SubjectSubscriber<T> pp : get()) {
                pp.onNext(t);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onError(Throwable e) {
            // The error is stored before TERMINATED is swapped in, so a subscriber that finds
            // TERMINATED in call can read it.
            error = e;
            List<Throwable> errors = null;
            for (SubjectSubscriber<T> pp : getAndSet(TERMINATED)) {
                try {
                    pp.onError(e);
                } catch (Throwable ex) {
                    if (errors == null) {
                        errors = new ArrayList<>(1);
                    }
                    // Each subscriber's failure is collected so the rest still get the error; all
                    // failures are handed to Exceptions.throwIfAny afterwards.
                    errors.add(ex);
                }
            }
            Exceptions.throwIfAny(errors);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onCompleted() {
            for (SubjectSubscriber<T> pp : getAndSet(TERMINATED)) {
                pp.onCompleted();
            }
        }
    }

    static final class SubjectSubscriber<T> extends AtomicLong implements RequestProducer, ResultObserver2<T>, Subscription {

        private static final long serialVersionUID = 6451806817170721536L;

        final SubjectState<T> parent;
        final Subscriber<? super T> actual;

        /**
         * The AtomicLong value is the total requested, combined through BackpressureUtils.addCap,
         * or Long.MIN_VALUE once unsubscribed. emitted counts the items delivered.
         */
        long emitted;

        public SubjectSubscriber(SubjectState<T> parent, Subscriber<? super T> actual) {
            this.parent = parent;
            this.actual = actual;
        }

        @Override
        public void request(long n) {
            if (BackpressureUtils.validate(n)) {
                for (; ; ) {
                    long r = get();
                    if (r == Long.MIN_VALUE) {
                        break;
                    }
                    long u = BackpressureUtils.addCap(r, n);
                    if (compareAndSet(r, u)) {
                        break;
                    }
                }
            }
        }

        @Override
        public boolean isUnsubscribed() {
            return get() == Long.MIN_VALUE;
        }

        @Override
        public void unsubscribe() {
            // getAndSet makes unsubscribe idempotent, because only the first call removes the
            // entry from the parent.
            if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
                parent.remove(this);
            }
        }

        @Override
        public void onNext(T t) {
            long r = get();
            if (r != Long.MIN_VALUE) {
                long p = emitted;
                // After request(2), two items pass (emitted goes from 0 to 2). A third item finds
                // requested equal to emitted, so this subscriber is dropped and gets a
                // BackpressureException.
                if (r != p) {
                    emitted = p + 1;
                    actual.onNext(t);
                } else {
                    unsubscribe();
                    actual.onError(new BackpressureException("PublishSubject: could not emit value due to lack of requests"));
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (get() != Long.MIN_VALUE) {
                actual.onError(e);
            }
        }

        @Override
        public void onCompleted() {
            if (get() != Long.MIN_VALUE) {
                actual.onCompleted();
            }
        }
    }
}
