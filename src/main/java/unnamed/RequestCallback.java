/*
 * Declares one paged list request whose results go to an RxJava Subscriber.
 */
package unnamed;

import rx.Subscriber;

public interface RequestCallback {
    void getSkipHopList(String page, String siteid, String priceid, Subscriber subscriber);
}
