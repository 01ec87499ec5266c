/*
 * Holds the detail record of one product SKU as Gson maps it from JSON keys such as skuid and
 * piclist, and lets the Android Parcel mechanism carry it between components. The Parcel
 * constructor and writeToParcel share one fixed field sequence, and CREATOR hands incoming parcels
 * to that constructor. The getters expose a subset of the fields read-only. No setters exist, so
 * fields are filled either by Gson reflection on an instance from the no-arg constructor or by
 * reading a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkuInfo3 implements Parcelable {
    /**
     * 商品副ID
     */
    @SerializedName("skuid")
    private String skuId;
    /**
     * 商品副标题
     */
    @SerializedName("skuname")
    private String skuName;
    /**
     * 商品来源
     */
    @SerializedName("functype")
    private int funcType;
    /**
     * 商品详情图片列表
     */
    @SerializedName("piclist")
    private List<PictureInfo> picList;
    /**
     * 商品最小价格
     */
    @SerializedName("minprice")
    private String minPrice;
    /**
     * 商品品牌id
     */
    @SerializedName("brandid")
    private String brandId;

    /**
     * 商品最大价格
     */
    @SerializedName("maxprice")
    private String maxPrice;
    /**
     * 商场价格
     */
    @SerializedName("mkprice")
    private float mkPrice;

    /**
     * 商品主图片
     */
    @SerializedName("mainpic")
    private String mainPic;
    /**
     * 购买返回文字描述
     */
    @SerializedName("bookcancel")
    private String bookCancel;
    /**
     * 分享文字内容
     */
    @SerializedName("shortdesc")
    private String shortDesc;
    /**
     * 分享的商品主图
     */
    @SerializedName("shortpic")
    private String shortPic;
    /**
     * Filled by Gson from the skudes key; in the parcel it travels between shortPic and
     * deliSaleDes.
     */
    @SerializedName("skudes")
    private String skuDes;
    /**
     * 商品退换货说明
     */
    @SerializedName("delisaledes")
    private String deliSaleDes;
    /**
     * 商品规格List
     */
    @SerializedName("spelist")
    private List<SpecItem> speList;
    /**
     * 商品类id
     */
    @SerializedName("clsid")
    private String clsId;
    /**
     * 商品品牌名称
     */
    @SerializedName("brandname")
    private String brandName;
    /**
     * 品牌简介
     */
    @SerializedName("branddesc")
    private String brandDesc;
    /**
     * 品牌介绍url地址
     */
    @SerializedName("brandurl")
    private String brandUrl;
    /**
     * 商品评论总数
     */
    @SerializedName("commsize")
    private int commSize;
    /**
     * 商品评论List
     */
    @SerializedName("commlist")
    private List<CommentBean> commList;
    /**
     * 返回产品所持有的购物车数量
     */
    @SerializedName("shopcount")
    private String shopCount;
    /**
     * 返回购物车中该SKU标识的商品的id和数量
     */
    @SerializedName("shoplist")
    private List<ShopBean> shopList;
    /**
     * 标识该商品可以挑选的配送范围
     */
    @SerializedName("delirange")
    private String deliRange;
    /**
     * 商品配送时间，文字描述
     */
    @SerializedName("delitime")
    private String deliTime;

    /**
     * 商品状态
     */
    @SerializedName("skusts")
    private String skuSts;
    /**
     * 客服电话
     */
    @SerializedName("advicetel")
    private String adviceTel;
    /**
     * 商品属性备拼
     */
    private String remark;
    /**
     * 运费
     */
    private double freight;

    /**
     * 商品可以用到的券
     */
    @SerializedName("volist")
    private List<ServerResponse> availableCoupon;

    /**
     * Has no SerializedName annotation, so Gson matches the JSON key promotionlist exactly as the
     * field is spelled; it is the last item in the parcel sequence.
     */
    private List<PromotionBean> promotionlist;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names. One swapped or missing read shifts every later value; for example, reading
     * skuSts before adviceTel would swap the two strings. The tail order remark, freight,
     * adviceTel, skuSts differs from the declaration order, so follow writeToParcel, not the field
     * list.
     */
    protected SkuInfo3(Parcel in) {
        skuId = in.readString();
        skuName = in.readString();
        funcType = in.readInt();
        // createTypedArrayList gives null when the list was written as null, so list getters can
        // return null after a round trip.
        picList = in.createTypedArrayList(PictureInfo.CREATOR);
        minPrice = in.readString();
        brandId = in.readString();
        maxPrice = in.readString();
        // The read width must match the writeFloat width, or every following read goes out of
        // step.
        mkPrice = in.readFloat();
        mainPic = in.readString();
        bookCancel = in.readString();
        shortDesc = in.readString();
        shortPic = in.readString();
        skuDes = in.readString();
        deliSaleDes = in.readString();
        speList = in.createTypedArrayList(SpecItem.CREATOR);
        clsId = in.readString();
        brandName = in.readString();
        brandDesc = in.readString();
        brandUrl = in.readString();
        commSize = in.readInt();
        commList = in.createTypedArrayList(CommentBean.CREATOR);
        shopCount = in.readString();
        shopList = in.createTypedArrayList(ShopBean.CREATOR);
        deliRange = in.readString();
        deliTime = in.readString();
        remark = in.readString();
        freight = in.readDouble();
        adviceTel = in.readString();
        skuSts = in.readString();
        availableCoupon = in.createTypedArrayList(ServerResponse.CREATOR);
        promotionlist = in.createTypedArrayList(PromotionBean.CREATOR);
    }

    /**
     * The Android framework looks this field up by name when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<SkuInfo3> CREATOR = new Creator<SkuInfo3>() {
        @Override
        public SkuInfo3 createFromParcel(Parcel in) {
            return new SkuInfo3(in);
        }

        @Override
        public SkuInfo3[] newArray(int size) {
            // Returns an array of null slots for the framework to fill.
            return new SkuInfo3[size];
        }
    };

    public String getSkuSts() {
        return skuSts;
    }

    /**
     * Zero when the JSON had no freight key, since a primitive field keeps its default.
     */
    public double getFreight() {
        return freight;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public List<PictureInfo> getPicList() {
        return picList;
    }

    /**
     * Returned as the raw string from JSON, not parsed into a number; null if the key was absent.
     */
    public String getMinPrice() {
        return minPrice;
    }

    public String getBookCancel() {
        return bookCancel;
    }

    public String getSkuDes() {
        return skuDes;
    }

    public List<SpecItem> getSpeList() {
        return speList;
    }

    public String getClsId() {
        return clsId;
    }

    /**
     * Comes from its own commsize key and is not computed from commList, so the two can differ.
     */
    public int getCommSize() {
        return commSize;
    }

    public String getDeliRange() {
        return deliRange;
    }

    public String getRemark() {
        return remark;
    }

    public float getMkPrice() {
        return mkPrice;
    }

    public String getMainPic() {
        return mainPic;
    }

    public String getBrandId() {
        return brandId;
    }

    /**
     * When parcelled, the elements are rebuilt through ServerResponse's own CREATOR.
     */
    public List<ServerResponse> getAvailableCoupon() {
        return availableCoupon;
    }

    public List<PromotionBean> getPromotionlist(){
        return promotionlist;
    }

    /**
     * Leaves every field at its Java default, with null references and zero numbers, until Gson
     * sets fields by reflection.
     */
    public SkuInfo3() {

    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout that the Parcel constructor reads back, so
        // add any new field at the same position in both methods.
        dest.writeString(skuId);
        dest.writeString(skuName);
        dest.writeInt(funcType);
        // writeTypedList accepts a null list and marks it so the reader gets null back; each
        // element writes itself through its own writeToParcel.
        dest.writeTypedList(picList);
        dest.writeString(minPrice);
        dest.writeString(brandId);
        dest.writeString(maxPrice);
        dest.writeFloat(mkPrice);
        dest.writeString(mainPic);
        dest.writeString(bookCancel);
        dest.writeString(shortDesc);
        dest.writeString(shortPic);
        dest.writeString(skuDes);
        dest.writeString(deliSaleDes);
        dest.writeTypedList(speList);
        dest.writeString(clsId);
        dest.writeString(brandName);
        dest.writeString(brandDesc);
        dest.writeString(brandUrl);
        dest.writeInt(commSize);
        dest.writeTypedList(commList);
        dest.writeString(shopCount);
        dest.writeTypedList(shopList);
        dest.writeString(deliRange);
        dest.writeString(deliTime);
        dest.writeString(remark);
        // Written as a double, so the constructor must read it with readDouble at this same
        // position.
        dest.writeDouble(freight);
        dest.writeString(adviceTel);
        dest.writeString(skuSts);
        dest.writeTypedList(availableCoupon);
        dest.writeTypedList(promotionlist);
    }
}
