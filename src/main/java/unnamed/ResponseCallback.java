package unnamed;

import rx.Subscriber;

/**
 * Every stage of the request is reported together with the subscriber that started it.
 */
public interface ResponseCallback {
    public void onSubmit(String refId, Subscriber subscriber);
    public void onResult(Product product, Subscriber subscriber);
    public void onError(String invoiceId, Subscriber subscriber);
    public void onCancel(String invoiceId, Subscriber subscriber);
}
