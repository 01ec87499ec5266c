/*
 * Builds a payment request on top of BaseRequest with the code "550". It holds a module type, a
 * generic parameter object of type T, a price, a gold count, a remark, a red packet amount,
 * vouchers and invoice info. writeToParcel and the Parcel constructor defer wholly to BaseRequest
 * and add none of this class's own fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PayRequest<T> extends BaseRequest {

    private String freprice;
    private String functype;
    private T paras;
    /**
     * posttype starts as "0", and no method here changes it.
     */
    private String posttype = "0";
    private String payprice; //钱数
    private int gold; //金币数
    private String remark;
    private String redpacket;
    private CouponSet vouchers;
    private InvoiceInfo invoiceobj;

    public PayRequest() {
        super("550");
    }

    protected PayRequest(Parcel in) {
        super(in);
    }

    /**
     * @param type 功能模块类型，
     */
    public PayRequest(ModuleType type) {
        super("550");
        // functype keeps the module type's string form from stringValue(). Passing a null type
        // throws NullPointerException at this call.
        this.functype = type.stringValue();
    }

    public void setFunctype(ModuleType functype) {
        this.functype = functype.stringValue();
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public void setParas(T paras) {
        this.paras = paras;
    }

    public void setVouchers(CouponSet vouchers) {
        this.vouchers = vouchers;
    }

    public void setRedpacket(double redpacket) {
        // A zero or negative amount clears redpacket to null. Any other amount is kept as the
        // double's String.valueOf form, so 5 gives "5.0" and 2.5 gives "2.5".
        if(redpacket <= 0.0)
            this.redpacket = null;
        else
            this.redpacket = String.valueOf(redpacket);
    }

    public T getParas() {
        return paras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * The Creator uses the raw PayRequest type, so objects rebuilt from a parcel carry no type
     * argument for paras.
     */
    public static final Parcelable.Creator<PayRequest> CREATOR = new Parcelable.Creator<PayRequest>() {
        public PayRequest createFromParcel(Parcel source) {
            return new PayRequest(source);
        }

        public PayRequest[] newArray(int size) {
            return new PayRequest[size];
        }
    };
}
