/*
 * Every method takes a Subscriber as its last argument and returns nothing, except search, whose
 * Subscription lets the caller unsubscribe from a search still in progress.
 */
package unnamed;

import rx.Subscriber;
import rx.Subscription;

/**
 * Car-wash requests whose results are delivered to the given Subscriber.
 */
public interface OrderApi2 {

    void getMyWashings(String pageno, String type, String token, Subscriber callback);

    void getWashingList(WashingBody body, Subscriber callback);

    void getWashingShopDot(String shopcode, String lat, String lon, int type, Subscriber callback);

    void getValidTicketCount(String token, Subscriber callback);

    void getWashingPayCode(String orderNo, String token, Subscriber callback);

    Subscription search(SearchBody param, Subscriber callback);

    void getWashingOrderDetail(String orderno, String token, Subscriber param);
}
