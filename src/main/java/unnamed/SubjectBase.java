package unnamed;

/**
 * Combines an Observable of R with an input observer of T.
 */
public abstract class SubjectBase<T, R> extends Observable<R> implements ResultObserver2<T> {

    protected SubjectBase(OnSubscribe<R> onSubscribe) {
        super(onSubscribe);
    }

    public final SerializedSubject<T, R> toSerialized() {
        // Compares the exact class, so only a SerializedSubject itself is returned as is; anything
        // else gets wrapped.
        if (getClass() == SerializedSubject.class) {
            return (SerializedSubject<T, R>)this;
        }
        return new SerializedSubject<T, R>(this);
    }

}
