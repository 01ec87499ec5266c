package unnamed;

import rx.Subscriber;
import rx.Subscription;

/**
 * The scenic-spot ticket data: spot lists, a spot's detail, a plan's sale days and the plan of one day, ticket
 * orders (TicketRepositoryImpl).
 */
public interface OrderDataSource {
    Subscription searchScenicSpot(SearchBody body, Subscriber subscriber);

    Subscription getScenicSpotList(ScenicListBody body, Subscriber subscriber);

    void getScenicSpotDetail(String prdid, String token, Subscriber subscriber);

    void getTicketOrderDetail(String token, String orderno, Subscriber subscriber);

    void getSaleDateList(String salecode, Subscriber subscriber);

    void getSaleDateDetail(String salecode, String date, Subscriber subscriber);
}
