/*
 * Routes washing navigation. Search results become a WashingListFragment. A detail id opens the
 * shop detail screen, and an empty one opens the list instead. Order numbers open the order detail
 * screen. getDisplayName gives null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.huifenxiang.product.washing.WashingListActivity;
import com.valtelin.huifenxiang.product.washing.WashingOrderDetailActivity;
import com.valtelin.huifenxiang.product.washing.WashingShopDetailActivity;

public class WashingNavigatorImpl implements Product2 {
    @Override
    public SearchResult createSearchResultFragment(String keyword) {
        return WashingListFragment.newInstance(keyword);
    }

    public void showWashingList(Context context) {
        WashingListActivity.show(context);
    }

    @Override
    public void open(Context context, String detailId) {
        // Both null and "" count as empty and open the list instead of a shop.
        if(TextUtils.isEmpty(detailId))
            showWashingList(context);
        else
            WashingShopDetailActivity.start(context, detailId);
    }

    @Override
    public void open(Context context, String skuId, String speId) {
        // speId is dropped, so this behaves exactly like the two-argument open with skuId as the
        // detail id.
        open(context, skuId);
    }

    @Override
    public void openOrder(Context context, String orderNo) {
        WashingOrderDetailActivity.start(context, orderNo);
    }

    @Override
    public String getDisplayName() {
        return null;
    }
}
