/*
 * A Parcelable order record that stores function type and status both as raw ints and as enums,
 * along with a list of OrderInterest items and pay, comment and track ints. The enums are not
 * derived from the ints in this class; callers set them through their setters. Parcelling writes
 * each enum as its ordinal, with -1 for null, and reads it back through values().
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Order implements Parcelable {
    private String orderno;

    public void setIscomm(int iscomm) {
        this.iscomm = iscomm;
    }

    private int functype;

    /**
     * This value is separate from functype and stays null unless setFuncTypeEnum is called.
     */
    private ModuleType funcTypeEnum;

    private int ordersts;

    /**
     * Like funcTypeEnum, this is set only through its setter and is independent of ordersts.
     */
    private OrderStatus orderStatusEnum;

    private List<OrderInterest> detaillist;
    private int paytime;
    private int iscomm;

    private int istrack;

    public Order() {
    }

    public String getOrderno() {
        return orderno;
    }


    public int getFunctype() {
        return functype;
    }


    public ModuleType getFuncTypeEnum() {
        return funcTypeEnum;
    }

    public int getOrdersts() {
        return ordersts;
    }

    public OrderStatus getOrderStatusEnum() {
        return orderStatusEnum;
    }

    public List<OrderInterest> getDetaillist() {
        return detaillist;
    }


    public int getIscomm() {
        return iscomm;
    }

    public void setFuncTypeEnum(ModuleType funcTypeEnum) {
        this.funcTypeEnum = funcTypeEnum;
    }

    public void setOrderStatusEnum(OrderStatus orderStatusEnum) {
        this.orderStatusEnum = orderStatusEnum;
    }

    public int getIstrack() {
        return istrack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderno);
        dest.writeInt(this.functype);
        // -1 stands for null. Any other value is an ordinal, so reordering or inserting ModuleType
        // or OrderStatus constants changes how parcelled orders are restored.
        dest.writeInt(this.funcTypeEnum == null ? -1 : this.funcTypeEnum.ordinal());
        dest.writeInt(this.ordersts);
        dest.writeInt(this.orderStatusEnum != null ? this.orderStatusEnum.ordinal() : -1);
        // writeTypedList writes a marker for a null list, and createTypedArrayList on the read
        // side returns null for it.
        dest.writeTypedList(this.detaillist);
        dest.writeInt(this.paytime);
        dest.writeInt(this.iscomm);
        dest.writeInt(this.istrack);
    }

    protected Order(Parcel in) {
        this.orderno = in.readString();
        this.functype = in.readInt();
        int tmpFuncTypeEnum = in.readInt();
        // values()[ordinal] throws ArrayIndexOutOfBoundsException if the stored ordinal is outside
        // the enum's current range.
        this.funcTypeEnum = tmpFuncTypeEnum == -1 ? null : ModuleType.values()[tmpFuncTypeEnum];
        this.ordersts = in.readInt();
        int tmpOrderStatusEnum = in.readInt();
        this.orderStatusEnum = tmpOrderStatusEnum == -1 ? null : OrderStatus.values()[tmpOrderStatusEnum];
        this.detaillist = in.createTypedArrayList(OrderInterest.CREATOR);
        this.paytime = in.readInt();
        this.iscomm = in.readInt();
        this.istrack = in.readInt();
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
