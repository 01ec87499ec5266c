/*
 * Holds the payment request parameters, setting request code "300" on BaseRequest through the
 * no-arg constructor, with setters for each field and a getter only for clsid. It is Parcelable,
 * so writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 参数
 */
public class PayParams<T> extends BaseRequest {
    private String type; // 类型
    private String odmoney; // 订单金额
    private T paras; // 参数
    private String clsid;// 分类id
    private String functype; // 功能类型

    public void setType(String type) {
        this.type = type;
    }

    public void setOrderMoney(String odmoney) {
        this.odmoney = odmoney;
    }

    public void setParams(T paras) {
        this.paras = paras;
    }

    public void setClsId(String clsid) {
        this.clsid = clsid;
    }

    public void setFuncType(String functype) {
        this.functype = functype;
    }

    public String getClsId() {
        return clsid;
    }

    public PayParams() {
        super("300");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        dest.writeString(this.functype);
        dest.writeString(this.odmoney);
        dest.writeString(this.clsid);
    }

    /**
     * The superclass reads its part first, so this stays in step with writeToParcel.
     */
    protected PayParams(Parcel in) {
        super(in);
        this.type = in.readString();
        this.functype = in.readString();
        this.odmoney = in.readString();
        this.clsid = in.readString();
    }

    public static final Parcelable.Creator<PayParams> CREATOR = new Parcelable.Creator<PayParams>() {
        @Override
        public PayParams createFromParcel(Parcel source) {
            return new PayParams(source);
        }

        @Override
        public PayParams[] newArray(int size) {
            return new PayParams[size];
        }
    };

}
