package unnamed;

import rx.Subscriber;

/**
 * Membership merchants and their goods, a goods detail and an order's detail, delivered to the
 * subscriber.
 */
public interface DetailModel {
    void fetchMerchantList(String pageNo, Subscriber subscriber);

    void fetchMerchantSkuList(String merchantId, String pageNo, Subscriber subscriber);

    void fetchSkuDetail(String skuId, Subscriber subscriber);

    void fetchOrderDetail(String token, String orderNo, Subscriber subscriber);
}
