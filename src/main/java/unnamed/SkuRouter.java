package unnamed;

import android.content.Context;
import android.text.TextUtils;

import android.content.Intent;

/**
 * Product Toolkit
 */
public class SkuRouter implements Product2 {
    @Override
    public void open(Context context, String detailId) {
        // An empty or null detail id falls back to PageNavigator.openScreen3 instead of the detail
        // page.
        if (TextUtils.isEmpty(detailId)) {
            PageNavigator.openScreen3(context);
        } else {
            JumpRouter.open(context, "product.sku.SkuDetailActivity", new Intent().putExtra("skuid", detailId)
                    .putExtra("speid", (String) null).putExtra("functype", getMembershipType().ordinal()));
        }
    }

    @Override
    public void open(Context context, String detailId, String skuid) {
        if (TextUtils.isEmpty(detailId)) {
            PageNavigator.openScreen3(context);
        } else {
            JumpRouter.open(context, "product.sku.SkuDetailActivity", new Intent().putExtra("skuid", detailId)
                    .putExtra("speid", skuid).putExtra("functype", getMembershipType().ordinal()));
        }
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public void openOrder(Context context,String orderId) {
        JumpRouter.open(context, "product.sku.SkuOrderDetailActivity",
                new Intent().putExtra("orderno", orderId).putExtra("funcType", getMembershipType().ordinal()));
    }

    @Override
    public SearchResult createSearchResultFragment(String keyWords) {
        return null;
    }

    /**
     * Every route here passes MEMBERSHIP as the module type: product detail, sku detail and order
     * detail.
     */
    public ModuleType getMembershipType() {
        return ModuleType.MEMBERSHIP;
    }
}
