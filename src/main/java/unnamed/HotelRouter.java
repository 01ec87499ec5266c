/*
 * Routes navigation for the hotel product. An empty detail id opens the hotel list, any other id
 * opens a hotel detail screen, and the router also opens order details, builds the keyword search
 * result fragment and supplies the Chinese display label.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtelin.huifenxiang.product.hotel.HotelActivity;
import com.valtelin.huifenxiang.product.hotel.HotelDetailActivity;
import com.valtelin.huifenxiang.product.hotel.HotelOrderDetailActivity;

public class HotelRouter implements Product2 {
    public void openHotelList(Context context) {
        Intent i = new Intent(context, HotelActivity.class);
        // NEW_TASK lets the list start from a context that is not an Activity, such as an
        // application context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public void open(Context context, String detailId) {
        if (TextUtils.isEmpty(detailId)) {
            openHotelList(context);
            return;
        }
        HotelDetailActivity.start(context, detailId);
    }

    @Override
    public void open(Context context, String skuid, String speid) {
        // The spec id plays no part in routing, so an empty skuid still falls back to the hotel
        // list.
        open(context, skuid);
    }

    @Override
    public void openOrder(Context context, String orderNo) {
        HotelOrderDetailActivity.start(context, orderNo);
    }

    @Override
    public SearchResult createSearchResultFragment(String keyword) {
        return HotelListFragment.newInstance(keyword);
    }

    @Override
    public String getDisplayName() {
        return "酒店";
    }
}
