/*
 * Groups user-account operations behind one interface: red packet balance, wallet details,
 * favorites, membership cards, check-in, daily rewards, appointments and gold-to-coupon exchange.
 * Callers depend only on these signatures.
 */
package unnamed;

import rx.Subscriber;

/**
 * Every call takes its Subscriber last, and the result goes to it. Parameters are strings, except
 * the int page in getGoldToCouponList.
 */
public interface RequestApi2 {
    void getRedPacketBalance(String token, Subscriber subscriber);
    void getMyFavorites(String token, Subscriber subscriber);
    void getWalletDes(Subscriber subscriber);
    void getMyMembershipCards(Subscriber subscriber);
    /**
     * checkFavorite takes the collection id last, while addFavorite and cancelFavorite take it
     * first.
     */
    void checkFavorite(String functype, String subtype, String colId, Subscriber subscriber);
    void addFavorite(String colid, String token, String functype, String subtype, Subscriber subscriber);
    void checkIn(Subscriber subscriber);
    void cancelFavorite(String colid, String token, String functype, Subscriber subscriber);
    void exchangeCoupon(String voucherId, Subscriber subscriber);
    /**
     * This overload differs from the one above only by the extra subtype string. Implementers must
     * supply both; addFavorite is overloaded the same way.
     */
    void cancelFavorite(String colid, String token, String functype, String subtype, Subscriber subscriber);
    void getMyApms(String token, Subscriber subscriber);
    void getGoldToCouponList(int pageNo, Subscriber subscriber);
    void getWalletWithLockStatus(Subscriber subscriber);
    void getDailyRewardData(Subscriber subscriber);
    void addFavorite(String colid, String token, String functype, Subscriber subscriber);
    void addMembershipCard(String cardNum, Subscriber subscriber);
}
