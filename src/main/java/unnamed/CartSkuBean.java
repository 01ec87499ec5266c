/*
 * Holds one cart or order line as Gson reads it from the server's JSON through the SerializedName
 * keys, with many alias getters and setters that read or write the same few fields (count,
 * coverUrl, name, specification, moduleType). Two fields are transient, so Gson neither reads nor
 * writes them: the edit-mode selection and the RefundStatus, which normalize derives from the
 * integer refundState. getRefundStatus stays null until normalize, resetState or setRefundStatus
 * runs. A parcel carries the Gson JSON first and then those two transient values, and
 * createFromParcel reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One SKU line of a cart item or an order: the product, its count and price, whether it is chosen,
 * and the prices worked out when discounts are applied.
 */
public class CartSkuBean implements Parcelable {
    @SerializedName("cartid")
    private String cartId;
    @SerializedName("skuid")
    private String skuId;
    @SerializedName("productid")
    private String productId;
    @SerializedName("spuid")
    private String spuId;
    @SerializedName("skuname")
    private String name;
    @SerializedName("price")
    private double price;
    @SerializedName("num")
    private int count;
    @SerializedName("ischoice")
    private boolean choice;
    @SerializedName("coverurl")
    private String coverUrl;
    @SerializedName("specification")
    private String specification;
    @SerializedName("speid")
    private String speId;
    @SerializedName("spename")
    private String speName;
    @SerializedName("status")
    private int status;
    @SerializedName("type")
    private String type;
    @SerializedName("functype")
    private int moduleType;
    @SerializedName("subtype")
    private int subType;
    @SerializedName("skucode")
    private String skuCode;
    @SerializedName("clsid")
    private String clsId;
    @SerializedName("jdid")
    private String jdId;
    @SerializedName("storeid")
    private String storeId;
    @SerializedName("gifts")
    private List<SkuItem> gifts;
    @SerializedName("promotionids")
    private List<String> promotionIds;
    @SerializedName("refundstate")
    private int refundState = RefundStatus.UNDEFINE.ordinal();
    @SerializedName("refundid")
    private String refundId;
    @SerializedName("refundamount")
    private double refundAmount;
    @SerializedName("itemstatus")
    private int itemStatus;
    @SerializedName("goldprice")
    private double goldPrice;
    @SerializedName("redpacket")
    private double redPacket;
    @SerializedName("baseprice")
    private double basePrice;
    @SerializedName("cashprice")
    private double cashPrice;
    @SerializedName("payprice")
    private double payPrice;
    @SerializedName("couponprice")
    private double couponPrice;
    @SerializedName("totalprice")
    private double totalPrice;

    /**
     * Transient keeps these out of the server JSON and out of the JSON written to a parcel, which
     * is why writeToParcel appends them by hand.
     */
    private transient RefundStatus refundStatus;
    private transient boolean editSelected;

    public CartSkuBean() {
    }

    public String getCartId() {
        return cartId;
    }

    public String getCartid() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getProductId() {
        return productId;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getName() {
        return name;
    }

    public String getSkuName() {
        return name;
    }

    public void setSkuName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public int getNum() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setQuantity(int count) {
        this.count = count;
    }

    public int getQuantity() {
        return count;
    }

    public String getPicUrl() {
        return coverUrl;
    }

    public String getImgUrl() {
        return coverUrl;
    }

    public String getSpec() {
        return speName;
    }

    public String getSubtitle() {
        return specification;
    }

    public String getSkuCode() {
        return skuCode;
    }

    /**
     * Writes the same count field as setCount, setNum and setQuantity, so the last of these calls
     * wins.
     */
    public void setItemCount(int count) {
        this.count = count;
    }

    public void setNum(int count) {
        this.count = count;
    }

    public void setTitle(String name) {
        this.name = name;
    }

    public void setCoinPrice(double goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public void setImage(String url) {
        this.coverUrl = url;
    }

    public void setCover(String url) {
        this.coverUrl = url;
    }

    public void setCode(String skuCode) {
        this.skuCode = skuCode;
    }

    /**
     * setChannel, setType(int) and setModuleType all write moduleType ("functype"); none of them
     * touches the String type that getType returns.
     */
    public void setChannel(int moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Appends through addPromotionId rather than replacing, so two calls keep both ids, duplicates
     * included.
     */
    public void setPromotionId(String promotionId) {
        addPromotionId(promotionId);
    }

    public boolean isChoice() {
        return choice;
    }

    public boolean isSelected() {
        return choice;
    }

    /** Marked for deletion in edit mode. */
    public boolean isChecked() {
        return editSelected;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    /** The selection of edit mode, which is kept on the device only. */
    public boolean isEditSelected() {
        return editSelected;
    }

    public boolean isEditChecked() {
        return editSelected;
    }

    public void setChecked(boolean checked) {
        this.editSelected = checked;
    }

    public void setEditSelected(boolean editSelected) {
        this.editSelected = editSelected;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCover() {
        return coverUrl;
    }

    public String getMainPic() {
        return coverUrl;
    }

    public String getImageUrl() {
        return coverUrl;
    }

    public void setMainPic(String url) {
        this.coverUrl = url;
    }

    public void setPicUrl(String url) {
        this.coverUrl = url;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSpecName() {
        return specification;
    }

    /** The gifts that come with this line. */
    public List<SkuItem> getGifts() {
        return gifts;
    }

    public void setSpeId(String speId) {
        this.speId = speId;
    }

    /**
     * Writes both speName and specification, so getSpec and getSpecification agree after this call
     * even if the parsed JSON gave them different values.
     */
    public void setSpeName(String speName) {
        this.speName = speName;
        this.specification = speName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Sets the transient refundStatus, not the int status that getStatus returns.
     */
    public void setStatus(RefundStatus status) {
        this.refundStatus = status;
    }

    public String getType() {
        return type;
    }

    public void setType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setClsId(String clsId) {
        this.clsId = clsId;
    }

    public void setJdId(String jdId) {
        this.jdId = jdId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void addPromotionId(String promotionId) {
        // The list is created lazily, so getters elsewhere may see null until the first add or
        // until the JSON supplies "promotionids".
        if (promotionIds == null) {
            promotionIds = new ArrayList<>();
        }
        promotionIds.add(promotionId);
    }

    /** Turns the refund state the server sends into its RefundStatus. */
    public void normalize() {
        // Only reads refundState; setRefundStatus never writes back to it, so calling normalize
        // after setRefundStatus replaces the value that was set.
        refundStatus = RefundStatus.intToStatus(refundState);
    }

    public void resetState() {
        normalize();
    }

    public RefundStatus getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(RefundStatus refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundId() {
        return refundId;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public double getGoldPrice() {
        return goldPrice;
    }

    public double getRedPacket() {
        return redPacket;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as its JSON text, with the two device-only fields after it. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The JSON text lacks the transient fields, so they follow as a byte and an int that
        // createFromParcel must read in exactly this order.
        dest.writeString(new Gson().toJson(this));
        dest.writeByte(editSelected ? (byte) 1 : (byte) 0);
        // -1 stands for null; any other value is an ordinal, e.g. a status with ordinal 2 is
        // written as 2 and read back as values()[2], so the enum's order must be the same on both
        // sides.
        dest.writeInt(refundStatus == null ? -1 : refundStatus.ordinal());
    }

    public static final Creator<CartSkuBean> CREATOR = new Creator<CartSkuBean>() {
        @Override
        public CartSkuBean createFromParcel(Parcel source) {
            CartSkuBean bean = new Gson().fromJson(source.readString(), CartSkuBean.class);
            bean.editSelected = source.readByte() != 0;
            int refund = source.readInt();
            bean.refundStatus = refund < 0 ? null : RefundStatus.values()[refund];
            return bean;
        }

        @Override
        public CartSkuBean[] newArray(int size) {
            return new CartSkuBean[size];
        }
    };

    public String getClsId() {
        return clsId;
    }
}
