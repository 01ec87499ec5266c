package unnamed;

/**
 * Supplies a shared Observable that completes immediately without emitting any item.
 */
public enum EmptyOnSubscribe implements Observable.OnSubscribe<Object> {
    INSTANCE;
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> Observable<T> instance() {
        // The cast holds for any T because this Observable never emits an item.
        return (Observable<T>) EMPTY;
    }

    static final Observable<Object> EMPTY = Observable.UVqgZSyjGOVNU(EmptyOnSubscribe.INSTANCE);

    @Override
    public void call(Subscriber<? super Object> child) {
        // Completes at once, so subscribers never receive onNext.
        child.onCompleted();
    }
}
