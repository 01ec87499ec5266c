/*
 * Routes ticket products to screens. A product id opens its scenic spot detail and an empty id
 * opens the ticket module. Orders open their order details, and search builds a result fragment
 * typed as TICKET.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.huifenxiang.main.ui.activity.FuncAdapterActivity;
import com.valtelin.huifenxiang.product.ticket.ScenicSpotDetailActivity;
import com.valtelin.huifenxiang.product.ticket.TicketOrderDetailActivity;

/**
 * 商品路由器
 */

public class TicketNavigator implements Product2 {
    @Override
    public void open(Context context, String mSpuId) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one opens the ticket
        // module page.
        if(TextUtils.isEmpty(mSpuId)) {
            FuncAdapterActivity.start(context, ModuleType.TICKET);
        } else {
            ScenicSpotDetailActivity.startWithContext(context, mSpuId);
        }
    }

    @Override
    public void open(Context context, String mSpuId, String mSku) {
        // The sku is ignored; tickets are routed by product id alone.
        open(context, mSpuId);
    }

    @Override
    public void openOrder(Context context, String orderIdNo) {
        TicketOrderDetailActivity.start(context, orderIdNo);
    }

    @Override
    public String getDisplayName() {
        // No display name is given; callers receive null.
        return null;
    }
    @Override
    public SearchResult createSearchResultFragment(String query) {
        return SearchFragmentFactory.create(query, ModuleType.TICKET);
    }
}
