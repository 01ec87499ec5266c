/*
 * Requests the low-price category list and paged low-price item lists, and hands the results to
 * the given Subscriber.
 */
package unnamed;

import com.valtelin.huifenxiang.selection.lowPrice.LowPriceService;
import rx.Subscriber;

public class LowPriceRepository extends SubscriptionHolder implements ResultCallback{
  @Override
  public void getLowPriceCategory(Subscriber subscriber) {
    RequestHelper.subscribe(LowPriceService.getService().getLowPriceCategory(RequestHelper.buildRequest(3116)), subscriber);
  }

  /**
   * Only list loads are passed to swapSubscription, so the SubscriptionHolder keeps the latest
   * page request. The category load above is not tracked.
   */
  @Override
  public void getLowPriceList(String page, String id, Subscriber subscriber) {
    swapSubscription(
            RequestHelper.subscribe(
                    LowPriceService.getService().getLowPriceList(RequestHelper.buildRequest(3115, "classid", id, "pageno", page)),
                    subscriber
            )
    );
  }
}
