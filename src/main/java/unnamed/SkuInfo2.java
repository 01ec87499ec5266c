/*
 * Holds one SKU's product data and exposes it through getters only; the class has no setters. It
 * is Parcelable, and the Parcel constructor reads fields in exactly the order writeToParcel writes
 * them. That order differs from the declaration order, so a new field must go in at the same
 * position in both methods. The three lists are written as typed lists and rebuilt through each
 * element type's CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * SKU信息
 */
public class SkuInfo2 implements Parcelable {

    private String skuid;		// SKU编号
    private String jdid;		// 商品编号
    private String skuname;		// 商品名称
    private String skurule;		// 商品规格
    private String skudes;		// SKU描述
    private double saleprice;	// 销售价格
    private String skusts;		// SKU状态
    private String mainpic;		// 主图
    private int    commsize;	// 评论数
    private String clsid;		// 分类
    private String remark;		// 商品备注
    private String delirange;	// 送达范围

    private List<SpecItem>  spelist;   // 规格列表
    private List<PictureInfo> piclist; // 图片列表
    private List<PromotionBean> promotionlist; //营销列表

    /**
     * The list getters return the stored list objects as they are, not copies.
     */
    public String getSkuId() { return this.skuid; }
    public String getJdId() { return this.jdid; }
    public String getSkuName() { return this.skuname; }
    public List<PictureInfo> getPicList(){return this.piclist;}
    public double getSalePrice() { return this.saleprice; }
    public String getMainPic() { return this.mainpic; }
    public String getSkuRule() { return this.skurule; }
    public List<SpecItem> getSpeList(){ return this.spelist; }
    public String getClsId() { return this.clsid; }
    public int getCommSize() { return this.commsize; }
    public String getSkuStatus() { return this.skusts; }
    public String getSkuDesc() { return this.skudes; }
    public String getDeliveryRange() {return delirange;}
    public String getRemark() {return this.remark;}
    public List<PromotionBean> getPromotionList(){return this.promotionlist;}

    /**
     * Leaves every field at its default: null strings and lists, 0 for saleprice and commsize.
     */
    public SkuInfo2() {}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // piclist follows skuname and spelist follows skurule, unlike the declarations. The
        // constructor at 391 reads in this same order, so both must change together.
        dest.writeString(this.skuid);
        dest.writeString(this.jdid);
        dest.writeString(this.skuname);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns it back
        // into null, so null lists stay null across the parcel.
        dest.writeTypedList(this.piclist);
        dest.writeDouble(this.saleprice);
        dest.writeString(this.mainpic);
        dest.writeString(this.skurule);
        dest.writeTypedList(this.spelist);
        dest.writeString(this.clsid);
        dest.writeInt(this.commsize);
        dest.writeString(this.skusts);
        dest.writeString(this.skudes);
        dest.writeString(this.delirange);
        dest.writeString(this.remark);
        dest.writeTypedList(this.promotionlist);
    }

    protected SkuInfo2(Parcel in) {
        this.skuid = in.readString();
        this.jdid = in.readString();
        this.skuname = in.readString();
        // Rebuilding needs PictureInfo.CREATOR, and likewise SpecItem.CREATOR and
        // PromotionBean.CREATOR for the other lists.
        this.piclist = in.createTypedArrayList(PictureInfo.CREATOR);
        this.saleprice = in.readDouble();
        this.mainpic = in.readString();
        this.skurule = in.readString();
        this.spelist = in.createTypedArrayList(SpecItem.CREATOR);
        this.clsid = in.readString();
        this.commsize = in.readInt();
        this.skusts = in.readString();
        this.skudes = in.readString();
        this.delirange = in.readString();
        this.remark = in.readString();
        this.promotionlist = in.createTypedArrayList(PromotionBean.CREATOR);
    }

    /**
     * Android uses this creator to rebuild SkuInfo2 objects and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<SkuInfo2> CREATOR = new Parcelable.Creator<SkuInfo2>() {
        @Override
        public SkuInfo2 createFromParcel(Parcel source) {
            return new SkuInfo2(source);
        }

        @Override
        public SkuInfo2[] newArray(int size) {
            return new SkuInfo2[size];
        }
    };

}
