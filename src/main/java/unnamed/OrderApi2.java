package unnamed;

import rx.Subscriber;
import rx.Subscription;

/**
 * Order operations whose results are delivered to the given Subscriber.
 */
public interface OrderApi2 {

    void getOrderDetail(String token, String info, String extra, Subscriber callback);

    void createOrder(WashingBody body, Subscriber callback);

    void createOrder(String name, String thumbUrl, String url, int cash, Subscriber callback);

    void cancelOrder(String orderNo, Subscriber callback);

    void getPayCode(String orderNo, String token, Subscriber callback);

    /**
     * Only this call returns a Subscription the caller can hold on to.
     */
    Subscription placeOrder(SearchBody param, Subscriber callback);

    void changeAddress(String token, String info, Subscriber param);
}
