/*
 * Holds one cart or order group, whether it comes from the server or a screen builds it, and
 * passes it between components as a Parcelable. Several accessors are other names for one field:
 * functype, name, count and the SKU list each have more than one, so a change through any of them
 * shows in the others. Parceling sends the plain fields as one Gson JSON string and the SKU lines
 * separately, so createFromParcel must read them back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One cart entry: the shop or channel group it belongs to (functype, group tip, free-shipping line),
 * its freight and its SKU lines.
 */
public class CartItemBean implements Parcelable {
    @SerializedName("cartid")
    private String cartId;
    @SerializedName("productid")
    private String productId;
    @SerializedName("num")
    private int num;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private double price;
    @SerializedName("marketprice")
    private double marketPrice;
    /**
     * Read and written alike by getModuleType, getType, getFuncType, setModuleType, setType,
     * setFuncType and setChannel.
     */
    @SerializedName("functype")
    private int moduleType;
    @SerializedName("funcname")
    private String funcName;
    @SerializedName("funcicon")
    private String funcIcon;
    @SerializedName("funcurl")
    private String funcUrl;
    @SerializedName("funcdesc")
    private String funcDesc;
    @SerializedName("addrid")
    private String addrid;
    @SerializedName("groupid")
    private String groupId;
    @SerializedName("tip")
    private String tip;
    @SerializedName("url")
    private String url;
    @SerializedName("coverurl")
    private String coverUrl;
    /**
     * The -1 survives when the key is absent, because Gson builds the object through the
     * no-argument constructor and leaves missing fields as they are.
     */
    @SerializedName("freeshippingprice")
    private double freeShippingPrice = -1;
    @SerializedName("freight")
    private double freight;
    @SerializedName("firstfreight")
    private double firstFreight;
    @SerializedName("additionalfreight")
    private double additionalFreight;
    @SerializedName("extrafreight")
    private double extraFreight;
    @SerializedName("skucount")
    private int skuCount;
    @SerializedName("skulist")
    private List<CartSkuBean> skulist;
    /**
     * Has a setter but no getter; its value still travels in the JSON that writeToParcel writes.
     */
    @SerializedName("skuid")
    private String skuId;

    public CartItemBean() {
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Another name for setNum.
     */
    public void setCount(int count) {
        this.num = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the same name field as setName and setLabel.
     */
    public void setShopName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getType() {
        return moduleType;
    }

    public int getFuncType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setFuncType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getFuncIcon() {
        return funcIcon;
    }

    public void setFuncIcon(String funcIcon) {
        this.funcIcon = funcIcon;
    }

    public String getFuncUrl() {
        return funcUrl;
    }

    public void setFuncUrl(String funcUrl) {
        this.funcUrl = funcUrl;
    }

    public String getFuncDesc() {
        return funcDesc;
    }

    public void setFuncDesc(String funcDesc) {
        this.funcDesc = funcDesc;
    }

    public void setAddrid(String addrid) {
        this.addrid = addrid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getUrl() {
        return url;
    }

    /** The seller's name a one-entry order is shown under (read as getName). */
    public void setLabel(String label) {
        this.name = label;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /** Below zero: the group has no free-shipping line. */
    public double getFreeShippingPrice() {
        return freeShippingPrice;
    }

    public void setFreeShippingPrice(double freeShippingPrice) {
        this.freeShippingPrice = freeShippingPrice;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getFirstFreight() {
        return firstFreight;
    }

    public double getAdditionalFreight() {
        return additionalFreight;
    }

    public double getExtraFreight() {
        return extraFreight;
    }

    /** The pieces as the server counted them; before it has (no address chosen yet), its lines' own count. */
    public int getSkuCount() {
        // A zero count with a list present means the server has not counted yet, so the lines are
        // summed: counts 2 and 3 give 5. With no list, the server's value is returned, 0 included.
        if (skuCount == 0 && skulist != null) {
            int count = 0;
            for (CartSkuBean sku : skulist) {
                count += sku.getCount();
            }
            return count;
        }
        return skuCount;
    }

    public List<CartSkuBean> getSkulist() {
        return skulist;
    }

    /**
     * getSkulist, getSkuList and getSkus all return the same stored list object.
     */
    public List<CartSkuBean> getSkuList() {
        return skulist;
    }

    public List<CartSkuBean> getSkus() {
        return skulist;
    }

    public void setSkulist(List<CartSkuBean> skulist) {
        this.skulist = skulist;
    }

    public void setSkuList(List<CartSkuBean> skulist) {
        this.skulist = skulist;
    }

    /**
     * Like setSkulist and setSkuList, stores the caller's list itself, so later changes to that
     * list show here.
     */
    public void setItems(List<CartSkuBean> skulist) {
        this.skulist = skulist;
    }

    public void setChannel(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The fields as JSON text, then the SKU lines as parcelables (they keep their device-only state). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        List<CartSkuBean> skus = skulist;
        // The list is taken out while Gson writes because Gson leaves null fields out of its JSON.
        // It is put back right after, so the object ends unchanged.
        skulist = null;
        dest.writeString(new Gson().toJson(this));
        skulist = skus;
        // A null list is written as -1, and createTypedArrayList reads it back as null.
        dest.writeTypedList(skus);
    }

    public static final Creator<CartItemBean> CREATOR = new Creator<CartItemBean>() {
        @Override
        public CartItemBean createFromParcel(Parcel source) {
            // Must mirror writeToParcel: the JSON string first, then the typed SKU list. The JSON
            // restores every field except skulist, including the free-shipping value.
            CartItemBean bean = new Gson().fromJson(source.readString(), CartItemBean.class);
            bean.skulist = source.createTypedArrayList(CartSkuBean.CREATOR);
            return bean;
        }

        @Override
        public CartItemBean[] newArray(int size) {
            return new CartItemBean[size];
        }
    };
}
