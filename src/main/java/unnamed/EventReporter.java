/*
 * Asynchronous request contract in which each method takes its query arguments plus a Subscriber
 * that receives the result, instead of returning it.
 */
package unnamed;

import rx.Subscriber;

public interface EventReporter {
    void getTrack(String token, String orderno, Subscriber subscriber);

    void getBrandList(String brandId, String page, Subscriber subscriber);

    void getSearchResult(SearchBody searchBody, Subscriber subscriber);

    void getBrandDetail(String skuId, String cityId, String lat, String lon, Subscriber subscriber);

    void getOrderDetail(String token, String orderno, Subscriber subscriber);

    void brandRefund(RefundRequest body, Subscriber subscriber);
}
