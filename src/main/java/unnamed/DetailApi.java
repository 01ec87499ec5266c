package unnamed;

/**
 * Every call is asynchronous. Results reach the passed callback instead of being returned.
 */
public interface DetailApi {
    void fetchSkuDetail(String skuCode, Subscriber action);
    void fetchSkuDetail(String skuCode, String merchantCode, Subscriber action);
    void search(SearchBody body, Subscriber action);
    void fetchMerchantSku(String merchantCode, String tuanCode, Subscriber action);
    void suggest(SearchBody body, Subscriber action);
    void query(SearchBody body, Subscriber action);
    void query(String start, String end, String lat, Subscriber action);
    void query(String start, String end, String lat, String lng, Subscriber action);
    void fetchFilm(FilmRequest request, Subscriber action);
    void book(ShowBooking request, Subscriber action);
    void fetchPage(String s, int p, Subscriber action);
    /**
     * This call alone takes a ResultObserver rather than a Subscriber.
     */
    void fetchResult(String query, String tag, ResultObserver action);
    void load(String s, Subscriber action);
    void fetchRange(String referer, String skuCode, int start, Subscriber action);
}
