/*
 * Requests pages and filter categories for the skip-hop list through SkipHopService, using
 * RequestHelper command 3113 for pages and 3114 for categories. The list response goes to the
 * subscriber as delivered, and that subscription is handed to swapSubscription. The category
 * response is mapped into exactly two DropDownGroupBean entries: first the sites, then the prices.
 * Both entries use the same arrow, color and text-size resources, so only their tab items differ.
 */
package unnamed;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.selection.skiphop.SkipHopService;

import java.util.ArrayList;
import java.util.List;
import rx.Observable;
import rx.Subscriber;
import okhttp3.RequestBody;
import rx.functions.Func1;

public class SkipHopRepository extends SubscriptionHolder implements RequestCallback {

    @Override
    public void getSkipHopList(String page, String siteid, String priceid, Subscriber subscriber) {
        // Sends the page number, site id and price id as string pairs alongside the fixed fields.
        RequestBody requestBody = RequestHelper.buildRequest(3113, "pageno", page, "siteid", siteid, "priceid", priceid);
        swapSubscription(RequestHelper.subscribe(
                SkipHopService.getSelectionApi().getSkipHopList(requestBody), subscriber));
    }

    //跳弹分类，页面和价连数据
    public void getSkipHopCategory(Subscriber subscriber) {
        // Category requests carry only the fixed fields, with no caller keys.
        RequestBody requestBody = RequestHelper.buildRequest(3114);
        Observable<SiteInfoBean> categoryObservable = SkipHopService.getSelectionApi().getSkipHopCategory(requestBody);
        RequestHelper.subscribe(categoryObservable.map(new Func1<SiteInfoBean, List<DropDownGroupBean>>() {
            @Override
            public List<DropDownGroupBean> call(SiteInfoBean skipHopCategoryBean) {
                List<DropDownGroupBean> beans = new ArrayList<>();
                // A null response maps to a null list rather than an empty one, so the subscriber
                // must handle null.
                if (skipHopCategoryBean == null) {
                    return null;
                }

                List<TabItem> shopList = new ArrayList<>();
                // Each site becomes a tab keyed by its site id and labelled with its site name, in
                // response order.
                for (SiteInfoBean.SiteBean sitelist : skipHopCategoryBean.getSitelist()) {
                    shopList.add(new TabItem(sitelist.getSiteid(), sitelist.getSitename()));
                }
                beans.add(new DropDownGroupBean(R.drawable.ic_arrow_grayness_active, R.drawable.ic_arrow_grayness, R.color.default_text_color
                        , R.dimen.default_text_size_large, R.dimen.default_text_size, R.dimen.default_text_size_large, shopList));

                List<TabItem> priceList = new ArrayList<>();
                for (SiteInfoBean.PriceBean pricelist : skipHopCategoryBean.getPricelist()) {
                    priceList.add(new TabItem(pricelist.getPriceid(), pricelist.getPricename()));
                }
                beans.add(new DropDownGroupBean(R.drawable.ic_arrow_grayness_active, R.drawable.ic_arrow_grayness, R.color.default_text_color
                        , R.dimen.default_text_size_large, R.dimen.default_text_size, R.dimen.default_text_size_large, priceList));
                // Index 0 holds the site group and index 1 the price group. Callers that address
                // groups by position depend on this order.
                return beans;
            }
        }), subscriber);
    }
}
