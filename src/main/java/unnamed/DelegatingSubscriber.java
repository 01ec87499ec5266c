/*
 * Subscriber that forwards each onNext, onError and onCompleted call to a SerializedSubscriber
 * wrapping the given subscriber, while also handing that subscriber to the parent constructor.
 */
package unnamed;

public class DelegatingSubscriber<T> extends Subscriber<T> {
    private final ResultObserver2<T> delegate;

    public DelegatingSubscriber(Subscriber<? super T> subscriber) {
        this(subscriber, true);
    }

    /**
     * shareSubscriptions goes to the parent constructor unchanged.
     */
    public DelegatingSubscriber(Subscriber<? super T> subscriber, boolean shareSubscriptions) {
        super(subscriber, shareSubscriptions);
        delegate = new SerializedSubscriber<>(subscriber);
    }

    @Override public void onCompleted() {
        delegate.onCompleted();
    }

    @Override public void onError(Throwable e) {
        delegate.onError(e);
    }

    @Override public void onNext(T t) {
        delegate.onNext(t);
    }
}
