/*
 * Contract for subscribing an RxJava Subscriber under a request id and page id, and for detaching
 * or attaching it.
 */
package unnamed;

import rx.Subscriber;

public interface SubscriptionRegistry {

    void subscribeWith(String requestId, int pageId, Subscriber subscriber);

    void detach(Subscriber subscriber);

    void attach(Subscriber subscriber);
}
