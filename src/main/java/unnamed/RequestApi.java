package unnamed;

import java.util.Map;
import rx.Subscriber;
import rx.Subscription;

public interface RequestApi {
    void getOrderDetail(String orderNo, String token, Subscriber subscriber);
    void getApmDetail(String orderNo, String token, Subscriber subscriber);
    void makeApm(Map<String, String> params, Subscriber subscriber);
    /**
     * Only search returns a Subscription. The other calls return nothing.
     */
    Subscription search(SearchBody body, Subscriber subscriber);
}
