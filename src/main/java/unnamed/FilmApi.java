/*
 * Declares order operations: listing, counting, confirming receipt, cancelling, submitting,
 * reporting payment, fetching a charge and posting comments. Each returns nothing and hands its
 * outcome to a caller-supplied ResultObserver or Subscriber.
 */
package unnamed;

import rx.Subscriber;

public interface FilmApi {

    void getOrderList(String ordersts, String token, int page, ResultObserver resultObserver);

    void getOrderCount(String token, ResultObserver resultObserver);

    void confirmReceipt(String token, String orderno, ModuleType type, Subscriber loadObserver);

    void cancelOrder(String orderNo, String token, Subscriber<BaseResponse> subscriber);


    void subOrder(PayRequest body, Subscriber subscriber);

    void reportPaid(ModuleType type, String orderNo, String token, Subscriber subscriber);

    void getCharge(ModuleType type, String orderNo, String channel, String paypassword, Subscriber subscriber);

    void commentCommit(CommentBody body, Subscriber subscriber);

}
