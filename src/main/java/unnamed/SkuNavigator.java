/*
 * Routes product and order screens for the GOLD module: it opens a product by sku id or by spec
 * and shop id, and it opens an order by order id. An empty or null product id falls back to
 * openScreen2 instead of a detail screen. Each detail or order screen it opens is given GOLD as
 * the source module.
 */
package unnamed;

import com.valtelin.huifenxiang.product.sku.SkuOrderDetailActivity;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.huifenxiang.product.sku.SkuDetailActivity;

public class SkuNavigator implements Product2 {

    /**
     * Every open call passes this value, so all screens opened from here report GOLD as their
     * source.
     */
    public ModuleType getSourceType() {
        return ModuleType.GOLD;
    }

    @Override
    public String getDisplayName() {
        // No display name is provided for this module.
        return null;
    }

    @Override
    public void open(Context context, String skuid) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one goes to the fallback
        // screen.
        if (TextUtils.isEmpty(skuid)) {
            PageNavigator.openScreen2(context);
        } else {
            SkuDetailActivity.start(context, skuid, getSourceType());
        }

    }

    // 根据规格id打开商品，sourceType是跳转的哪个模块
    @Override
    public void open(Context context, String specId, String shopId) {
        // Only specId is checked; shopId is passed on even when it is empty.
        if (TextUtils.isEmpty(specId)) {
            PageNavigator.openScreen2(context);
        } else {
            SkuDetailActivity.startWithSpecId(context, specId, shopId, getSourceType());
        }
    }

    @Override
    public void openOrder(Context context, String orderId) {
        // Unlike the product openers, this one does not check the id and always starts the order
        // detail screen.
        SkuOrderDetailActivity.start(context, getSourceType(), orderId);
    }

    @Override
    public SearchResult createSearchResultFragment(String input) {
        // No search result fragment is provided for this module.
        return null;
    }
}
