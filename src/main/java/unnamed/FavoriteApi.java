package unnamed;

import rx.Subscriber;

/**
 * Each call reports its result through the given subscriber instead of returning it.
 */
public interface FavoriteApi {
    void addFavorite(String cpid, String clsid, String resKey, Subscriber subscriber);

    void removeFavorite(String cpid, String clsid, String resKey, Subscriber subscriber);

    void requestItem(PassengerInfo passengerInfo, Subscriber subscriber);
}
