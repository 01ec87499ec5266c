package unnamed;

import rx.Subscriber;
import rx.Subscription;

public interface Dispatcher {
    void getParityList(SearchBody searchBody, Subscriber subscriber);

    /**
     * Only getParityCommentList returns a Subscription; the other two give the caller nothing to cancel.
     */
    Subscription getParityCommentList(String itemId, String page, Subscriber subscriber);

    void getParityDetail(String itemId, Subscriber subscriber);
}
