package unnamed;

import android.content.Context;
import android.text.TextUtils;

import android.content.Intent;

/**
 * Every navigation here is tagged with ModuleType.GOLD as its source module.
 */
public class SkuNavigator implements Product2 {

    public ModuleType getSourceType() {
        return ModuleType.GOLD;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public void open(Context context, String skuid) {
        // A null or empty skuid opens openScreen2 instead of a detail page.
        if (TextUtils.isEmpty(skuid)) {
            PageNavigator.openScreen2(context);
        } else {
            JumpRouter.open(context, "product.sku.SkuDetailActivity", new Intent().putExtra("skuid", skuid)
                    .putExtra("speid", (String) null).putExtra("functype", getSourceType().ordinal()));
        }

    }

    // 根据规格id打开商品，sourceType是跳转的哪个模块
    @Override
    public void open(Context context, String specId, String shopId) {
        // An empty specId also falls back to openScreen2. shopId is passed on unchecked.
        if (TextUtils.isEmpty(specId)) {
            PageNavigator.openScreen2(context);
        } else {
            JumpRouter.open(context, "product.sku.SkuDetailActivity", new Intent().putExtra("skuid", specId)
                    .putExtra("speid", shopId).putExtra("functype", getSourceType().ordinal()));
        }
    }

    @Override
    public void openOrder(Context context, String orderId) {
        // orderId is passed through with no empty check.
        JumpRouter.open(context, "product.sku.SkuOrderDetailActivity",
                new Intent().putExtra("orderno", orderId).putExtra("funcType", getSourceType().ordinal()));
    }

    @Override
    public SearchResult createSearchResultFragment(String input) {
        return null;
    }
}
