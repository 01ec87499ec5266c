/*
 * Declares requests to fetch disclose info, commit a Product and fetch the expose list and detail,
 * each reporting through an RxJava Subscriber.
 */
package unnamed;

import rx.Subscriber;

public interface ResponseCallback {
    public void getDiscloseInfo(String url, Subscriber subscriber);
    public void commitDisclose(Product body, Subscriber subscriber);
    public void getMyExposeDetail(String exposeId, Subscriber subscriber);
    public void getMyExposeList(String pageNo, Subscriber subscriber);
}
