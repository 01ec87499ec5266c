package unnamed;

import rx.Subscriber;
import rx.Subscription;

public interface HotelApi {
    void fetchDetail(String s, String m, Subscriber action);
    void search(HotelSearchRequest request, Subscriber action);
    /**
     * Unlike the other calls, this one returns a Subscription, so the caller can cancel the
     * search.
     */
    Subscription submitSearch(SearchBody body, Subscriber event);
    void fetchRooms(String s, String e, String m, String t, Subscriber subscriber);
}
