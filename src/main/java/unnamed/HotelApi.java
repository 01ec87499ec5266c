/*
 * Declares hotel and tour lookups whose results go to a subscriber; only search returns a
 * Subscription the caller can unsubscribe.
 */
package unnamed;

import rx.Subscriber;
import rx.Subscription;

public interface HotelApi {
    void getHotelDetail(String s, String m, String t, String e, Subscriber action);
    void searchHotel(HotelSearchRequest request, Subscriber action);
    Subscription search(SearchBody body, Subscriber event);
    void getTourDetail(String s, String m, Subscriber subscriber);
}
