/*
 * Declares cart operations (list, update, add, count and quantity change), each delivering its
 * result to the given Subscriber instead of returning it.
 */
package unnamed;

import rx.Subscriber;

public interface MovieSubscriptionApi {
    void getCartList(String token, Subscriber subscriber);

    void updateCart(CartRequest requestBody, Subscriber subscriber);

    void addCart(ProductSkuRequest requestBody, Subscriber subscriber);

    void getCartNum(String token, Subscriber subscriber);

    void changeNum(String token, String cartid, int count, Subscriber subscriber);
}
