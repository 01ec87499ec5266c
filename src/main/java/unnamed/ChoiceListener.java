/*
 * Contract for fetching one order's detail by token and order number, reported through an RxJava
 * Subscriber.
 */
package unnamed;

import rx.Subscriber;

public interface ChoiceListener{
    void getOrderDetail(String token, String orderNo, Subscriber subscriber);
}
