package unnamed;

import android.content.Context;
import android.text.TextUtils;

import android.content.Intent;

public class ProductNavigator implements Product2 {

    @Override
    public void open(Context context, String detailId) {
        // Null, empty or non-numeric ids do nothing, with no error.
        try {
            if (!TextUtils.isEmpty(detailId)) {
                JumpRouter.open(context, "product.general.InterestDetailActivity",
                        new Intent().putExtra("interest_id", Integer.parseInt(detailId)));
            }
        } catch (NumberFormatException e) {
            // ignore non-numeric id
        }
    }

    @Override
    public void open(Context context, String skuid, String speid) {
        // The skuid opens the interest detail; speid is not used.
        open(context, skuid);
    }

    @Override
    public void openOrder(Context context, String orderNo) {
        JumpRouter.open(context, "product.general.OrderDetailActivity", new Intent().putExtra("order_no", orderNo));
    }

    @Override
    public SearchResult createSearchResultFragment(String keyword) {
        // SearchHelper.search(keyword, ModuleType.GENERAL): SearchHelper is written nowhere yet
        return null;
    }

    @Override
    public String getDisplayName() {
        return "权益";
    }

}
