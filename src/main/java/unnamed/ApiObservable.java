package unnamed;

import rx.Observable;

/**
 * rx.Observable under the name the Service interfaces return; BaseService's client answers with it.
 */
public class ApiObservable<T> extends Observable<T> {
    public ApiObservable(OnSubscribe<T> source) {
        super(source);
    }
}
