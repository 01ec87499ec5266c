/*
 * Holds one gold-shop list row, with the gold amount and both prices kept as text so callers
 * format or parse them. Only getters exist, so the fields are filled from outside or stay null.
 */
package unnamed;

/**
 * 金鑫商城 list row.
 */
public class GoldShoppingItem {
    private String skuid;
    private String thumb;
    private String skuname;
    private String goldnum;
    private String price;
    private String marketprice;

    public String getSkuId() {
        return skuid;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSkuName() {
        return skuname;
    }

    public String getGoldNum() {
        return goldnum;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketprice;
    }
}
