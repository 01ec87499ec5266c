/*
 * Routes product ids to screens by a one-letter prefix. "B" opens the brand list, "S" opens SKU
 * detail with the prefix removed, and any other id opens SKU detail unchanged. Every SKU and order
 * screen is started with ModuleType.BRAND.
 */
package unnamed;

import com.valtelin.huifenxiang.product.sku.SkuOrderDetailActivity;

import com.valtelin.huifenxiang.product.brand.BrandListActivity;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.huifenxiang.product.sku.SkuDetailActivity;

public class ProductRouter implements Product2 {
    /**
     * Empty hook, run for a null or empty id; subclasses may override it.
     */
    public void onEmptyId(Context context) {
    }

    @Override
    public void open(Context context, String detailId) {
        if(TextUtils.isEmpty(detailId)) {
            this.onEmptyId(context);
        } else {
            // Computed before the prefix test, so "B123" becomes "123" and a one-character id
            // becomes an empty string.
            String newDetailId = detailId.substring(1, detailId.length());
            if(detailId.startsWith("B")) {
                BrandListActivity.start(context, newDetailId);
            } else if(detailId.startsWith("S")) {
                SkuDetailActivity.start(context, newDetailId, ModuleType.BRAND);
            } else {
                // With no known prefix, the whole id, first character included, is used.
                SkuDetailActivity.start(context, detailId, ModuleType.BRAND);
            }
        }

    }

    @Override
    public void open(Context context, String skuid, String speid) {
        // Without a spec id the SKU id goes through open(), prefix parsing included.
        if(TextUtils.isEmpty(speid)) {
            this.open(context, skuid);
        } else {
            SkuDetailActivity.startWithSpecId(context, skuid, speid, ModuleType.BRAND);
        }

    }

    @Override
    public void openOrder(Context context, String orderNo) {
        SkuOrderDetailActivity.start(context, ModuleType.BRAND, orderNo);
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
