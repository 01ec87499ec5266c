/*
 * Opens product screens from string ids: a numeric detail id starts the interest detail screen, an
 * order number starts order details, and the display label is a fixed string.
 */
package unnamed;

import android.content.Context;

import com.valtelin.huifenxiang.product.general.InterestDetailActivity;
import com.valtelin.huifenxiang.product.general.OrderDetailActivity;
import android.text.TextUtils;

public class ProductNavigator implements Product2 {

    @Override
    public void open(Context context, String detailId) {
        try {
            // Empty ids and ids that fail integer parsing open nothing, so "12a" is dropped
            // silently.
            if (!TextUtils.isEmpty(detailId)) {
                InterestDetailActivity.startFromContext(context, Integer.parseInt(detailId));
            }
        } catch (NumberFormatException e) {
            // ignore non-numeric id
        }
    }

    @Override
    public void open(Context context, String skuid, String speid) {
        // speid is unused; only skuid is treated as the detail id.
        open(context, skuid);
    }

    @Override
    public void openOrder(Context context, String orderNo) {
        OrderDetailActivity.start(context, orderNo);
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
