/*
 * Loads one gold-shop product by sku id through GoldShoppingService and delivers it to the
 * observer as a GoodsDetailBean.
 */
package unnamed;

import com.valtelin.huifenxiang.product.goldshopping.GoldShoppingService;

/**
 * GoldShoppingApi over GoldShoppingService (gold_shopping_detail).
 */
public class GoldShoppingDataSource implements GoldShoppingApi {
    @Override
    public void fetchDetail(String skuid, ResultObserver<GoodsDetailBean> observer) {
        // The map returns its input unchanged; it only widens GoldShoppingDetail, a subclass, to
        // the type the observer takes.
        RequestHelper.subscribe(GoldShoppingService.getShoppingApi().getGoldShoppingDetail(
                RequestHelper.buildRequest(452, "skuid", skuid)).map(new Transformer<GoldShoppingDetail, GoodsDetailBean>() {
                    @Override
                    public GoodsDetailBean call(GoldShoppingDetail d) {
                        return d;
                    }
                }), observer);
    }
}
