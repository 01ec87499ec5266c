package unnamed;

/**
 * The gold shop's product data, as GoodsDetailPresenter loads it.
 */
public interface GoldShoppingApi {
    void fetchDetail(String skuid, ResultObserver<GoodsDetailBean> observer);
}
