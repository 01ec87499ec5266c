package unnamed;

import android.content.Context;
import android.text.TextUtils;

import android.content.Intent;

public class ProductRouter implements Product2 {
    /**
     * Does nothing here; subclasses can override it to react to an empty id.
     */
    public void onEmptyId(Context context) {
    }

    @Override
    public void open(Context context, String detailId) {
        if(TextUtils.isEmpty(detailId)) {
            this.onEmptyId(context);
        } else {
            // The first character is a type prefix: "B12" opens the brand list with "12" and "S45"
            // opens SKU "45". Any other id is passed whole as a SKU id.
            String newDetailId = detailId.substring(1, detailId.length());
            if(detailId.startsWith("B")) {
                JumpRouter.open(context, "product.brand.BrandListActivity", new Intent().putExtra("brand_id", newDetailId));
            } else if(detailId.startsWith("S")) {
                JumpRouter.open(context, "product.sku.SkuDetailActivity", new Intent().putExtra("skuid", newDetailId)
                    .putExtra("speid", (String) null).putExtra("functype", ModuleType.BRAND.ordinal()));
            } else {
                JumpRouter.open(context, "product.sku.SkuDetailActivity", new Intent().putExtra("skuid", detailId)
                    .putExtra("speid", (String) null).putExtra("functype", ModuleType.BRAND.ordinal()));
            }
        }

    }

    @Override
    public void open(Context context, String skuid, String speid) {
        // Without a spec id the SKU id goes through open(), prefix parsing included.
        if(TextUtils.isEmpty(speid)) {
            this.open(context, skuid);
        } else {
            JumpRouter.open(context, "product.sku.SkuDetailActivity", new Intent().putExtra("skuid", skuid)
                    .putExtra("speid", speid).putExtra("functype", ModuleType.BRAND.ordinal()));
        }

    }

    @Override
    public void openOrder(Context context, String orderNo) {
        JumpRouter.open(context, "product.sku.SkuOrderDetailActivity",
                new Intent().putExtra("orderno", orderNo).putExtra("funcType", ModuleType.BRAND.ordinal()));
    }

    @Override
    public SearchResult createSearchResultFragment(String key) {
        // KeywordProductListFragment.newInstance(key): written nowhere yet
        return null;
    }

    @Override
    public String getDisplayName() {
        return "自营";
    }
}
