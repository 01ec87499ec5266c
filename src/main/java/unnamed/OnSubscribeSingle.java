/*
 * Turns an Observable source into a Single. Each subscribing child gets a fresh
 * SingleValueSubscriber, which is added to the child and then subscribed to the source. The
 * wrapper holds at most one value and delivers it through onSuccess on completion. Zero values or
 * a second value end the child with onError instead.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Subscribes to an Observable source and relays its only value to a single child via onSuccess,
 * or signals onError if the source emits no value or more than one.
 */
public final class OnSubscribeSingle<T> implements Single.OnSubscribe<T> {
    final Observable.OnSubscribe<T> source;

    public OnSubscribeSingle(Observable.OnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public void call(CompositeSubscriber<? super T> t) {
        SingleValueSubscriber<T> parent = new SingleValueSubscriber<T>(t);
        // Adding the wrapper first ties its subscription to the child, so unsubscribing the child
        // also stops the source.
        t.add(parent);
        source.call(parent);
    }

    static final class SingleValueSubscriber<T> extends Subscriber<T> {
        final CompositeSubscriber<? super T> actual;
        /**
         * The state is 0 before any value, 1 after exactly one value, and 2 once a terminal signal
         * has been sent.
         */
        int state;
        T value;

        SingleValueSubscriber(CompositeSubscriber<? super T> actual) {
            this.actual = actual;
        }

        @Override
        public void onNext(T t) {
            int s = state;
            if (s == 0) {
                state = 1;
                value = t;
            } else if (s == 1) {
                // Moving to state 2 makes any further values and the later onCompleted do nothing,
                // so the child sees only this one error.
                state = 2;
                actual.onError(new IndexOutOfBoundsException("The upstream produced more than one value"));
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error that arrives after a terminal signal cannot reach the child again, so it
            // goes to the global hook.
            if (state == 2) {
                RxJavaHooks.onError(e);
            } else {
                value = null;
                actual.onError(e);
            }
        }

        @Override
        public void onCompleted() {
            int s = state;
            if (s == 0) {
                // An empty source completes in state 0 and becomes a NoSuchElementException.
                actual.onError(new NoSuchElementException());
            } else
            if (s == 1) {
                state = 2;

                T v = value;
                value = null;

                actual.onSuccess(v);
            }
        }
    }
}
