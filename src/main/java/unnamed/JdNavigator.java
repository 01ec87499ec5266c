/*
 * Routes JD module navigation. A product id opens the detail screen and an empty id opens the
 * list. Orders open the shared SKU order screen tagged ModuleType.JD, and search results use
 * SearchResultFragment2.
 */
package unnamed;

import com.valtelin.huifenxiang.product.sku.SkuOrderDetailActivity;

import com.valtelin.huifenxiang.product.jd.JDDetailActivity;
import com.valtelin.huifenxiang.product.jd.JDListActivity;

import android.content.Context;
import android.text.TextUtils;

public class JdNavigator implements Product2 {
    @Override
    public void open(Context context, String detailId) {
        if (TextUtils.isEmpty(detailId)) {
            JDListActivity.show(context);
        } else {
            JDDetailActivity.start(context, detailId);
        }
    }

    @Override
    public void open(Context context, String skuid, String speid) {
        // speid is ignored and the sku id is used as the detail id, so an empty sku id opens the
        // list.
        open(context, skuid);
    }

    @Override
    public void openOrder(Context context, String orderNo) {
        SkuOrderDetailActivity.start(context, ModuleType.JD, orderNo);
    }

    @Override
    public SearchResult createSearchResultFragment(String keyword) {
        return SearchResultFragment2.newInstance(keyword);
    }

    @Override
    public String getDisplayName() {
        return "商城";
    }
}
