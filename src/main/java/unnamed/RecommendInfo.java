/*
 * Keeps the recommended coupon's fields and parcels them after the base bean's own data. The
 * parent's writeToParcel and Parcel constructor run first, and this class's fields follow in one
 * fixed order.
 */
package unnamed;

import android.os.Parcel;

/**
 * The coupon detail's recommended coupon ("voucher" in sku_coupon_detail's answer), shown by
 * CouponRecommendFragment; a tap opens its own detail (goodsid, skuid, type).
 */
public class RecommendInfo extends BaseBean {
    private String goodsid;
    private String skuid;
    private int type;
    private String skuname;
    private String cover;
    private String couponvalue;
    private String priceaftercoupon;

    public String getGoodsId() {
        return goodsid;
    }

    public String getSkuId() {
        return skuid;
    }

    public int getType() {
        return type;
    }

    public String getSkuName() {
        return skuname;
    }

    public String getReferrerCover() {
        return cover;
    }

    public String getCouponValue() {
        return couponvalue;
    }

    public String getPriceAfterCoupon() {
        return priceaftercoupon;
    }

    public RecommendInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base bean writes first, matching the super(in) read that the Parcel constructor does
        // first.
        super.writeToParcel(dest, flags);
        dest.writeString(goodsid);
        dest.writeString(skuid);
        // type goes as an int between strings. Reading it with readString, or moving it, would
        // shift every later field.
        dest.writeInt(type);
        dest.writeString(skuname);
        dest.writeString(cover);
        dest.writeString(couponvalue);
        dest.writeString(priceaftercoupon);
    }

    protected RecommendInfo(Parcel in) {
        super(in);
        goodsid = in.readString();
        skuid = in.readString();
        type = in.readInt();
        skuname = in.readString();
        cover = in.readString();
        couponvalue = in.readString();
        priceaftercoupon = in.readString();
    }

    /**
     * The creator rebuilds the bean through the Parcel constructor. The receiving side finds it by
     * the CREATOR name.
     */
    public static final Creator<RecommendInfo> CREATOR = new Creator<RecommendInfo>() {
        @Override
        public RecommendInfo createFromParcel(Parcel source) {
            return new RecommendInfo(source);
        }

        @Override
        public RecommendInfo[] newArray(int size) {
            return new RecommendInfo[size];
        }
    };
}
