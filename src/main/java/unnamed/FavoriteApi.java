/*
 * Declares traveler calls whose results arrive through the passed RxJava Subscriber rather than as
 * return values.
 */
package unnamed;

import rx.Subscriber;

public interface FavoriteApi {
    void getMyTravelers(String token, String salecode, String pageno, Subscriber subscriber);

    void getTravelerDetail(String token, String trid, String salecode, Subscriber subscriber);

    void updateTraveler(PassengerInfo passengerInfo, Subscriber subscriber);
}
