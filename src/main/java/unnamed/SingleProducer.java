package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Represents a producer which sends one single value to one Subscriber only when requested.
 * Relies on linearized calls so that setValue() always comes first, followed by call to request(long)
 * from downstream.
 * -Not protected by a lock.
 * @param <T> the element type to dispatch.
 */
public final class SingleProducer<T> extends AtomicInteger implements RequestProducer {
    private static final long serialVersionUID = -2873467947112093874L;
    /**
     * The AtomicInteger state is 0 for nothing yet, 1 for value set, 2 for requested and 3 for
     * emitted. Only CAS moves it forward, so emission happens at most once.
     */
    final Subscriber<? super T> sC;
    T value;

    public SingleProducer(Subscriber<? super T> s) {
        sC = s;
    }

    @Override
    public void request(long n) {
        if (n < 0) {
            throw new IllegalArgumentException("n >= 0 required");
        } else if (n != 0) {
            for (; ; ) {
                int s = get();
                if (s == 1) {
                    if (compareAndSet(1, 3)) {
                        emit(sC, value);
                    }
                    return;
                } else if (s == 0) {
                    if (compareAndSet(0, 2)) {
                        return;
                    }
                } else {
                    // s == 2 or 3: already requested or emitted
                    return;
                }
            }
        }
    }

    public void setValue(T v) {
        for (; ; ) {
            int s = get();
            if (s == 2) { // requested
                if (compareAndSet(2, 3)) {
                    emit(sC, v);
                }
                return;
            } else if (s != 0) {
                // s == 1 then it was set before and 3 then it was set and emitted before
                return;
            }
            // value is written before the 0-to-1 CAS so that request() reads it after seeing state
            // 1. If the CAS fails, a request raced in and the loop handles state 2.
            value = v;
            if (compareAndSet(0, 1)) {
                return;
            }
        }
    }

    private static <T> void emit(Subscriber<? super T> c, T v) {
        if (!c.isUnsubscribed()) {
            try {
                c.onNext(v);
            } catch (Throwable e) {
                // If onNext throws, onCompleted is skipped and the error goes through
                // throwOrReport.
                Exceptions.throwOrReport(e, c, v);
                return;
            }
            if (!c.isUnsubscribed()) {
                c.onCompleted();
            }
        }
    }
}
