package unnamed;

import rx.Subscriber;

/**
 * The JD goods source (JdRemoteDataSource): list, detail, search, order detail and tracking.
 */
public interface DetailModel2 {

    void queryTrack(String orderno, Subscriber subscriber);

    void queryOrderDetail(String token, String orderNo, Subscriber subscriber);

    void queryJdList(String pageno, Subscriber subscriber);

    void searchProducts(SearchBody body, Subscriber subscriber);

    void queryJdDetail(String skuid, Subscriber subscriber);
}
