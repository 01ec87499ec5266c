/*
 * Holds a product detail parsed by Gson: annotated fields take the listed JSON keys, and the rest
 * (name, title, price, unit, remark) take their own field names, so renaming one of those breaks
 * parsing. Only getters exist, and a key missing from the answer leaves its field null or zero.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A gold-shop product's detail (gold_shopping_detail): pictures, price in coins and cash, the
 * specifications, coupons and promotions. salemode 1 prices by the price text.
 */
public class GoodsDetailBean {
    @SerializedName("skuid")
    private String skuId;
    @SerializedName("spuid")
    private String spuId;
    private String name;
    private String title;
    @SerializedName("coverurl")
    private String cover;
    @SerializedName("piclist")
    private List<PictureInfo> pictures;
    @SerializedName("pricetext")
    private String priceText;
    private double price;
    private String unit;
    @SerializedName("spelist")
    private List<SpecItem> specs;
    /**
     * The key skusts fills tip.
     */
    @SerializedName("skusts")
    private String tip;
    /**
     * volist holds ServerResponse items, returned by getSkus.
     */
    @SerializedName("volist")
    private List<ServerResponse> skus;
    @SerializedName("promotionlist")
    private List<PromotionBean> promotions;
    /**
     * The key commsize fills type, which getType returns.
     */
    @SerializedName("commsize")
    private int type;
    @SerializedName("salemode")
    private int saleMode;
    /**
     * Coin price and coin limit are whole numbers while price is a double; a missing key leaves
     * each at 0.
     */
    @SerializedName("coinprice")
    private int coinPrice;
    @SerializedName("coinlimit")
    private int coinLimit;
    /**
     * The key skudes fills url, returned by getUrl.
     */
    @SerializedName("skudes")
    private String url;
    @SerializedName("delirange")
    private String deliRange;
    private String remark;

    public String getSkuId() { return skuId; }

    public String getSpuId() { return spuId; }

    public String getName() { return name; }

    public String getTitle() { return title; }

    public String getCover() { return cover; }

    public List<PictureInfo> getPictures() { return pictures; }

    public String getPriceText() { return priceText; }

    public double getPrice() { return price; }

    public String getUnit() { return unit; }

    public List<SpecItem> getSpecs() { return specs; }

    public String getTip() { return tip; }

    public List<ServerResponse> getSkus() { return skus; }

    public List<PromotionBean> getPromotions() { return promotions; }

    public int getType() { return type; }

    public int getSaleMode() { return saleMode; }

    public int getCoinPrice() { return coinPrice; }

    public int getCoinLimit() { return coinLimit; }

    public String getUrl() { return url; }

    public String getDeliRange() { return deliRange; }

    public String getRemark() { return remark; }
}
