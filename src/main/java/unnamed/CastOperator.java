/*
 * An Rx operator that casts every upstream value to a given class before passing it downstream. A
 * failed cast becomes an error carrying the offending value, and the done flag keeps the
 * downstream from seeing more than one terminal error.
 */
package unnamed;

public class CastOperator<T, R> implements Observable.Operator<R, T> {
    final Class<R> castClass;

    public CastOperator(Class<R> castClass) {
        this.castClass = castClass;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super R> o) {
        CastSubscriber<T, R> parent = new CastSubscriber<T, R>(o, castClass);
        // Adding the parent to the downstream subscriber means unsubscribing downstream also
        // unsubscribes this cast stage.
        o.add(parent);
        return parent;
    }

    static final class CastSubscriber<T, R> extends Subscriber<T> {
        final Subscriber<? super R> actual;

        final Class<R> castClass;

        boolean done;

        public CastSubscriber(Subscriber<? super R> actual, Class<R> castClass) {
            this.actual = actual;
            this.castClass = castClass;
        }

        @Override
        public void onNext(T t) {
            R v;

            try {
                v = castClass.cast(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                unsubscribe();
                onError(ErrorFactory.withValue(ex, t));
                return;
            }

            actual.onNext(v);
        }

        @Override
        public void onError(Throwable e) {
            // A second error after termination goes to the global hook instead of the downstream.
            if (done) {
                RxJavaHooks.onError(e);
                return;
            }
            done = true;

            actual.onError(e);
        }

        @Override
        public void onCompleted() {
            if (done) {
                return;
            }

            actual.onCompleted();
        }

        /**
         * Backpressure requests pass straight through because the cast maps one value to one
         * value.
         */
        @Override
        public void setProducer(RequestProducer p) {
            actual.setProducer(p);
        }
    }
}
