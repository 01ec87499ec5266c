/*
 * Routes product actions to screens. open shows a detail screen for a non-empty detail id and
 * falls back to PageNavigator.openScreen3 for a null or empty one, while openOrder shows an order
 * detail screen. Every screen receives getMembershipType, which returns MEMBERSHIP; getDisplayName
 * and createSearchResultFragment return null.
 */
package unnamed;

import com.valtelin.huifenxiang.product.sku.SkuOrderDetailActivity;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.huifenxiang.product.sku.SkuDetailActivity;

/**
 * Product Toolkit
 */
public class SkuRouter implements Product2 {
    @Override
    public void open(Context context, String detailId) {
        if (TextUtils.isEmpty(detailId)) {
            PageNavigator.openScreen3(context);
        } else {
            SkuDetailActivity.start(context, detailId, getMembershipType());
        }
    }

    @Override
    public void open(Context context, String detailId, String skuid) {
        if (TextUtils.isEmpty(detailId)) {
            PageNavigator.openScreen3(context);
        } else {
            SkuDetailActivity.startWithSpecId(context, detailId, skuid, getMembershipType());
        }
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public void openOrder(Context context,String orderId) {
        SkuOrderDetailActivity.start(context, getMembershipType(), orderId);
    }

    @Override
    public SearchResult createSearchResultFragment(String keyWords) {
        return null;
    }

    public ModuleType getMembershipType() {
        return ModuleType.MEMBERSHIP;
    }
}
