package unnamed;

import rx.Subscriber;
import rx.Subscription;

public interface HotelApi {
    void getHotelDetail2(String s, String m, String t, String e, Subscriber action);
    void searchHotel2(HotelSearchRequest request, Subscriber action);
    /**
     * Unlike the other calls, this one returns a Subscription, so the caller can cancel the
     * search.
     */
    Subscription search2(SearchBody body, Subscriber event);
    void getTourDetail2(String s, String m, Subscriber subscriber);
}
