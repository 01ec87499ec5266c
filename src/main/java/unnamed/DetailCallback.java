/*
 * Declares one asynchronous lookup of an author's detail page for a page number, with results sent
 * to an RxJava Subscriber.
 */
package unnamed;

import rx.Subscriber;

public interface DetailCallback {
    void getAuthorDetail(String authorId, String pageno, Subscriber subscriber);
}
