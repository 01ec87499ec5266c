package unnamed;

import rx.Subscriber;
import rx.Subscription;

/**
 * The scenic-spot ticket data: spot lists, a spot's detail, a plan's sale days and the plan of one day, ticket
 * orders (TicketRepositoryImpl).
 */
public interface OrderDataSource {
    Subscription searchScenicSpot(SearchBody body, Subscriber subscriber);

    Subscription getScenicSpotList2(ScenicListBody body, Subscriber subscriber);

    void getScenicSpotDetail2(String prdid, String token, Subscriber subscriber);

    void getTicketOrderDetail2(String token, String orderno, Subscriber subscriber);

    void getSaleDateList2(String salecode, Subscriber subscriber);

    void getSaleDateDetail2(String salecode, String date, Subscriber subscriber);
}
