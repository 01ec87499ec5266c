package unnamed;

import com.valtelin.huifenxiang.main.api.InterestService;

import java.util.Map;

import rx.Subscriber;

/**
 * Applies for the refund of (part of) a paid order.
 */
public class OrderRepository {

    public void requestRefund(Map<String, String> params, Subscriber subscriber) {
        RequestHelper.subscribe(InterestService.getInterestApi().refund(RequestHelper.buildRequest(2215, params)),
                subscriber);
    }
}
