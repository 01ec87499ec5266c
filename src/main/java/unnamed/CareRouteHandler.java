/*
 * Routes product-detail and order-detail requests for one product module to its activities,
 * parsing the string id into an int before the detail screen is started. The three-argument open
 * ignores its second id and delegates to the two-argument form, and createSearchResultFragment
 * returns null.
 */
package unnamed;

import android.content.Context;

import com.valtelin.huifenxiang.product.general.InterestDetailActivity;
import android.text.TextUtils;

import android.content.Intent;

import com.valtelin.huifenxiang.product.guanaihui.CareOrderDetailActivity;

public class CareRouteHandler implements Product2 {

    @Override
    public void open(Context context, String detailId) {
        // An empty id starts nothing, and a non-numeric id such as "12a" also starts nothing
        // because the NumberFormatException is swallowed.
        try {
            if (!TextUtils.isEmpty(detailId)) {
                InterestDetailActivity.startFromContext(context, Integer.parseInt(detailId));
            }
        } catch (NumberFormatException ignored) {
        }
    }

    @Override
    public void open(Context context, String skuid, String speid) {
        // speid is unused, and skuid is treated as the detail id.
        open(context, skuid);
    }

    @Override
    public void openOrder(Context context, String orderNo) {
        CareOrderDetailActivity.start(context, orderNo);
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
