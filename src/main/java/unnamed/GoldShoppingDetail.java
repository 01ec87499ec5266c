package unnamed;

/**
 * 金鑫商城 product detail answer.
 */
public class GoldShoppingDetail {
}
