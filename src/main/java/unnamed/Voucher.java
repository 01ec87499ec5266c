/*
 * Holds one voucher's amounts, type, status and cart item ids, orders vouchers so the larger
 * discount comes first, and writes and reads its fields through an Android Parcel. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, since Parcel values
 * carry no names.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Voucher implements Parcelable,Comparable {

    private String voucherid;//优惠券ID
    private String cvid;//可使用优惠券ID
    private double usemoney;//优惠券可用额度
    private int type;//优惠券类型
    private String name;//优惠券名称
    private String usedesc;//优惠券使用描述
    private String effdate;//优惠券有效期
    private double discount;//优惠价格
    private double used;//消费金额
    private int sts;//优惠券状态
    private String cartids;//优惠商品项购物车id列表
    private List<String> cartidList;//优惠商品项购物车id列表

    @Override
    public int compareTo(Object another) {
        // Delegates to compareByDiscount, so sorting a list of vouchers places the largest
        // discount first.
        return compareByDiscount((Voucher)another);
    }

    public String getVoucherid() {
        return voucherid;
    }

    public String getCvid() {
        return cvid;
    }

    public double getUsemoney() {
        return usemoney;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUsedesc() {
        return usedesc;
    }

    public String getEffdate() {
        return effdate;
    }

    public double getDiscount() {
        return discount;
    }

    public double getUsed() {
        return used;
    }

    public void setUsed(double used) {
        this.used = used;
    }

    public int getSts() {
        return sts;
    }

    public void setSts(int sts) {
        this.sts = sts;
    }

    public String getCartids() {
        return cartids;
    }

    public List<String> getCartidList() {
        return cartidList;
    }

    public void setCartidList(List<String> cartidList) {
        this.cartidList = cartidList;
    }

    public Voucher(){}

    /**
     * 根据优惠券抵扣额度进行排序（额度大的在前）
     */
    public int compareByDiscount(Voucher another){
        int result;
        // Descending order: for discounts of 30 and 10, the 30 voucher gets -1 and sorts ahead,
        // and equal discounts give 0.
        if(getDiscount()>another.getDiscount())
            result=-1;
        else if(getDiscount()<another.getDiscount())
            result=1;
        else
            result=0;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.voucherid);
        dest.writeString(this.cvid);
        dest.writeDouble(this.usemoney);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.usedesc);
        dest.writeString(this.effdate);
        dest.writeDouble(this.discount);
        dest.writeDouble(this.used);
        dest.writeInt(this.sts);
        // cartids and cartidList are written as separate fields, and nothing here derives one from
        // the other.
        dest.writeString(this.cartids);
        dest.writeStringList(this.cartidList);
    }

    /**
     * Reads in the same sequence that writeToParcel writes, so a new field must be added at the
     * same position in both methods.
     */
    protected Voucher(Parcel in) {
        this.voucherid = in.readString();
        this.cvid = in.readString();
        this.usemoney = in.readDouble();
        this.type = in.readInt();
        this.name = in.readString();
        this.usedesc = in.readString();
        this.effdate = in.readString();
        this.discount = in.readDouble();
        this.used = in.readDouble();
        this.sts = in.readInt();
        this.cartids = in.readString();
        // Rebuilds the list from what writeStringList wrote, as a new ArrayList owned by this
        // instance.
        this.cartidList = in.createStringArrayList();
    }

    /**
     * Android looks up this static field to rebuild a Voucher from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Voucher> CREATOR = new Parcelable.Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel source) {
            return new Voucher(source);
        }

        @Override
        public Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };
}
