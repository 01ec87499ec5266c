package unnamed;

import android.content.Context;
import android.text.TextUtils;

import android.content.Intent;

public class JdNavigator implements Product2 {
    @Override
    public void open(Context context, String detailId) {
        // A null or empty id opens the product list instead of a detail page.
        if (TextUtils.isEmpty(detailId)) {
            JumpRouter.open(context, "product.jd.JDListActivity", new Intent());
        } else {
            JumpRouter.open(context, "product.jd.JDDetailActivity", new Intent().putExtra("skuid", detailId));
        }
    }

    @Override
    public void open(Context context, String skuid, String speid) {
        // The sku id is used as the detail id, and speid is ignored.
        open(context, skuid);
    }

    @Override
    public void openOrder(Context context, String orderNo) {
        JumpRouter.open(context, "product.sku.SkuOrderDetailActivity",
                new Intent().putExtra("orderno", orderNo).putExtra("funcType", ModuleType.JD.ordinal()));
    }

    @Override
    public SearchResult createSearchResultFragment(String keyword) {
        return JumpRouter.searchResult("unnamed.SearchResultFragment2", "keyword", keyword);
    }

    @Override
    public String getDisplayName() {
        return "商城";
    }
}
