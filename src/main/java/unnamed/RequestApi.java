package unnamed;

import java.util.Map;
import rx.Subscriber;
import rx.Subscription;

public interface RequestApi {
    void submitRequest(String block, String path, Subscriber subscriber);
    void cancelRequest(String block, String path, Subscriber subscriber);
    void executeWithParams(Map<String, String> params, Subscriber subscriber);
    /**
     * Only execute returns a Subscription. The other calls return nothing.
     */
    Subscription execute(SearchBody body, Subscriber subscriber);
}
