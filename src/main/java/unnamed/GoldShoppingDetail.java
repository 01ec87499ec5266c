package unnamed;

/**
 * 金鑫商城 product detail answer (the detail GoodsDetailPresenter reads).
 */
public class GoldShoppingDetail extends GoodsDetailBean {
}
