package unnamed;

import android.content.Context;
import android.text.TextUtils;

import android.content.Intent;

public class CareRouteHandler implements Product2 {

    @Override
    public void open(Context context, String detailId) {
        // Empty or non-numeric ids open nothing; the NumberFormatException is swallowed.
        try {
            if (!TextUtils.isEmpty(detailId)) {
                JumpRouter.open(context, "product.general.InterestDetailActivity",
                        new Intent().putExtra("interest_id", Integer.parseInt(detailId)));
            }
        } catch (NumberFormatException ignored) {
        }
    }

    @Override
    public void open(Context context, String skuid, String speid) {
        // Only skuid is used and speid is ignored, so the sku goes through the same numeric check.
        open(context, skuid);
    }

    @Override
    public void openOrder(Context context, String orderNo) {
        JumpRouter.open(context, "product.guanaihui.CareOrderDetailActivity", new Intent().putExtra("order_no", orderNo));
    }

    @Override
    public SearchResult createSearchResultFragment(String keyword) {
        // SearchHelper.search(keyword, ModuleType.CARE): SearchHelper is written nowhere yet
        return null;
    }

    @Override
    public String getDisplayName() {
        return "关爱汇";
    }
}
