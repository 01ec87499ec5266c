/*
 * Declares two calls, getSupportDate for a shop's date range and makeApm, each answering an RxJava
 * Subscriber.
 */
package unnamed;

import java.util.Map;
import rx.Subscriber;

public interface OrderSubmitter {

    void getSupportDate(String shopid, String startDate, String endDate, Subscriber subscriber);

    void makeApm(Map<String, String> params, Subscriber subscriber);
}
