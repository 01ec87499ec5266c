package unnamed;

import java.util.Map;
import rx.Subscriber;

/**
 * Order submission contract. Each call reports its result to the Subscriber it is given.
 */
public interface OrderSubmitter {

    void submitOrder(String cpid, String token, String ip, Subscriber subscriber);

    void submitParams(Map<String, String> params, Subscriber subscriber);
}
