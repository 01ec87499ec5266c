package unnamed;

import rx.Observable;

/**
 * rx.Observable under the name the Service interfaces return; BaseService's client answers with it.
 */
public class UVOuvIsppDTNU<T> extends Observable<T> {
    public UVOuvIsppDTNU(OnSubscribe<T> source) {
        super(source);
    }
}
