/*
 * Declares the checkout view contract: the view receives coupons grouped by status and loaded
 * detail, and exposes the token and a current key.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface CheckoutContract {
  interface CheckoutView extends BaseView {
    void showGroupedItems(Map<CouponStatus, List<Coupon>> data);
    String getToken();
    String getCurrentKey();
    void setCurrentKey(String currentKey);
    void onDataLoaded(ApmDetailBean detail);
  }
}
