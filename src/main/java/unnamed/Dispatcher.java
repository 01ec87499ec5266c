package unnamed;

import rx.Subscriber;
import rx.Subscription;

public interface Dispatcher {
    void dispatchFirst(SearchBody searchBody, Subscriber subscriber);

    /**
     * Only dispatchPair returns a Subscription; the other two give the caller nothing to cancel.
     */
    Subscription dispatchPair(String cityCode, String orderId, Subscriber subscriber);

    void dispatchSingle(String cityCode, Subscriber subscriber);
}
