/*
 * Holds one order line and can be parcelled. Several setters write the same field so that
 * different sources can fill one model: title has two, spec three, pic three and priceAndCount
 * two. A later setter overwrites an earlier one. getPriceAndNum returns preset text when there is
 * one, otherwise it builds the text from price and num. Parcel writing and reading follow one
 * fixed field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product line of an order: the product (cpid), its title, spec, picture, price and count; type
 * "0" or empty is a product that can be commented on.
 */
public class OrderInterest implements Parcelable {

    private String cpid;
    private String title;
    private String spec;
    private String pic;
    private String price;
    /**
     * num is used only when getPriceAndNum builds its own text.
     */
    private int num;
    private String type;
    /** A brand order line's own "¥ P x N" text (CommodityInfoView), shown instead of price×num. */
    private String priceAndCount;
    /**
     * itemStatus and skuCode have no getter here; they only travel through the parcel.
     */
    private int itemStatus;
    private String skuCode;

    public OrderInterest() {
    }

    public String getCpid() {
        return cpid;
    }

    public String getTitle() {
        return title;
    }

    public String getSpec() {
        return spec;
    }

    /**
     * Returns pic, whichever of setImageUrl, setPicUrl or setImgUrl set it last.
     */
    public String getThumb() {
        return pic;
    }

    public String getType() {
        return type;
    }

    /** "¥128.00×2". */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSkuId(String skuId) {
        this.cpid = skuId;
    }

    public void setName(String name) {
        this.title = name;
    }

    public void setSpecification(String spec) {
        this.spec = spec;
    }

    public void setImageUrl(String url) {
        this.pic = url;
    }

    public void setPriceAndCount(String priceAndCount) {
        this.priceAndCount = priceAndCount;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSkuName(String name) {
        this.title = name;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSubtitle(String spec) {
        this.spec = spec;
    }

    public void setPicUrl(String url) {
        this.pic = url;
    }

    public void setImgUrl(String url) {
        this.pic = url;
    }

    public void setPriceText(String priceAndCount) {
        this.priceAndCount = priceAndCount;
    }

    public void setCount(int num) {
        this.num = num;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getPriceAndNum() {
        // Any non-null preset text wins, even an empty one. Otherwise, with price "¥35.50" and num
        // 2, the ¥ is removed, the result is "¥" + formatPrice("35.50") + "×2", and a null price
        // reaches formatPrice as null.
        if (priceAndCount != null) return priceAndCount;
        // The order list's lines hold "¥35.50" (OrderApiImpl): the prefix goes before formatting.
        return "¥" + CommonUtils.formatPrice(price == null ? null : price.replace("\u00A5", "")) + "×" + num;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpid);
        dest.writeString(title);
        dest.writeString(spec);
        dest.writeString(pic);
        dest.writeString(price);
        dest.writeInt(num);
        dest.writeString(type);
        dest.writeString(priceAndCount);
        dest.writeInt(itemStatus);
        dest.writeString(skuCode);
    }

    protected OrderInterest(Parcel in) {
        cpid = in.readString();
        title = in.readString();
        spec = in.readString();
        pic = in.readString();
        price = in.readString();
        num = in.readInt();
        type = in.readString();
        priceAndCount = in.readString();
        itemStatus = in.readInt();
        skuCode = in.readString();
    }

    /**
     * The Parcelable contract needs this to rebuild lines, single or in arrays, from a parcel.
     */
    public static final Creator<OrderInterest> CREATOR = new Creator<OrderInterest>() {
        @Override
        public OrderInterest createFromParcel(Parcel source) {
            return new OrderInterest(source);
        }

        @Override
        public OrderInterest[] newArray(int size) {
            return new OrderInterest[size];
        }
    };
}
