package unnamed;

import rx.Subscriber;

/**
 * Every query delivers its result to the given subscriber rather than returning it.
 */
public interface MovieSubscriptionApi {
    void queryByName(String cityid, Subscriber subscriber);

    void queryCinemas(CartRequest requestBody, Subscriber subscriber);

    void queryFilms(ProductSkuRequest requestBody, Subscriber subscriber);

    void queryById(String cityid, Subscriber subscriber);

    void queryPaged(String cityid, String cinemaids, int pageno, Subscriber subscriber);
}
