/*
 * Holds a product record for a request built with the code "3910" passed to BaseRequest, and
 * carries it through an Android Parcel. The public constructor turns online PictureInfo entries
 * into ImageItem objects by image URL and keeps the two local path lists as given. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, after the base class's
 * own fields, or the values read back shift into the wrong fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Product extends BaseRequest {
    /**
     * Lets Android rebuild a Product, or an array of them, from a Parcel; createFromParcel goes
     * through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    private String url;
    private String name;
    private String classname; //分类名称
    private String brandname; //品牌
    private String payprice; //支付总价
    private String discountprice; //优惠价格
    private String number; //订单号码
    private String voucher; //关联代金券信息
    private String otherproduct; //需要关联的其他产品的信息
    private String remark; //备注
    private String commercename;
    /**
     * Built from the online pictures, so each entry carries only an image URL.
     */
    private List<ImageItem> picturelist; //线上图片url
    private List<String> localProductList; //产品图列表
    private List<String> localOrderList; //订单图列表

    /**
     * The shops argument is stored as commercename. localPictureList fills localProductList, and
     * localOrderpictureList fills localOrderList.
     */
    public Product(String url, String name, String classname, String brandname, String payprice, String discountprice, String number, String voucher, String otherproduct, String remark, String shops, List<String> localPictureList, List<PictureInfo> onLinePictureList, List<String> localOrderpictureList) {
        super("3910");
        this.url = url;
        this.name = name;
        this.classname = classname;
        this.brandname = brandname;
        this.payprice = payprice;
        this.discountprice = discountprice;
        this.number = number;
        this.voucher = voucher;
        this.otherproduct = otherproduct;
        this.remark = remark;
        this.commercename = shops;
        // Keeps the order of the source list: two PictureInfo entries give two ImageItems wrapping
        // their getImageUrl values in the same order.
        List<ImageItem> list = new ArrayList<>();
        if (onLinePictureList != null) {
            for (PictureInfo picListBean : onLinePictureList) {
                list.add(new ImageItem(picListBean.getImageUrl()));
            }
            // With a null onLinePictureList, picturelist stays null and getPictures returns null.
            this.picturelist = list;
        }
        // Stores the caller's lists directly, so later changes to them show through the getters.
        this.localProductList = localPictureList;
        this.localOrderList = localOrderpictureList;
    }

    public List<ImageItem> getPictures() {
        return picturelist;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return classname;
    }

    public String getBrandName() {
        return brandname;
    }

    public String getPayPrice() {
        return payprice;
    }

    public String getDiscountPrice() {
        return discountprice;
    }

    public String getNumber() {
        return number;
    }

    public String getVoucher() {
        return voucher;
    }

    public String getOtherProduct() {
        return otherproduct;
    }

    public String getRemark() {
        return remark;
    }

    public String getCommerceName() {
        return commercename;
    }

    public List<String> getLocalProductList() {
        return localProductList;
    }

    public List<String> getLocalOrderList() {
        return localOrderList;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first, and the Parcel constructor calls super(in) first
        // to read them back in that same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeString(this.classname);
        dest.writeString(this.brandname);
        dest.writeString(this.payprice);
        dest.writeString(this.discountprice);
        dest.writeString(this.number);
        dest.writeString(this.voucher);
        dest.writeString(this.otherproduct);
        dest.writeString(this.remark);
        dest.writeString(this.commercename);
        // Written with writeList, so it must be read with readList and a class loader that can
        // load ImageItem.
        dest.writeList(this.picturelist);
        dest.writeStringList(this.localProductList);
        dest.writeStringList(this.localOrderList);
    }

    protected Product(Parcel in) {
        super(in);
        this.url = in.readString();
        this.name = in.readString();
        this.classname = in.readString();
        this.brandname = in.readString();
        this.payprice = in.readString();
        this.discountprice = in.readString();
        this.number = in.readString();
        this.voucher = in.readString();
        this.otherproduct = in.readString();
        this.remark = in.readString();
        this.commercename = in.readString();
        // A fresh list is made before reading, so after unparcelling picturelist is never null,
        // unlike after the public constructor was given a null online list.
        this.picturelist = new ArrayList<ImageItem>();
        in.readList(this.picturelist, ImageItem.class.getClassLoader());
        // Reads match the writeStringList calls above, product images first, then order images.
        this.localProductList = in.createStringArrayList();
        this.localOrderList = in.createStringArrayList();
    }
}
