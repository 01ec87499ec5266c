package unnamed;

import rx.Subscriber;

/**
 * A subscriber to a server call that takes its result (onNext) or its error (onError); completion needs nothing.
 */
public abstract class ResultObserver<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }
}
