package unnamed;

import rx.Observable;

/**
 * rx.Observable under the name the Service interfaces return; BaseService's client answers with it.
 */
public class ResponseObservable<T> extends Observable<T> {
    public ResponseObservable(OnSubscribe<T> source) {
        super(source);
    }
}
