/*
 * Carries a cart request code, a choice flag and an optional cart item as an Android Parcelable,
 * so a request can be passed between components. The five constants are the request codes. Each
 * constructor sets only the fields it is given, so isChoice stays false and the item stays null
 * otherwise. writeToParcel and the Parcel constructor must use the same field order: code, then
 * flag byte, then item.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CartRequest2 implements Parcelable {

    public static final int SINGE_DELETE = 1;
    public static final int MULTIPLE_DELETE = 2;
    public static final int SINGE_CHOICE = 3;
    public static final int CATEGORY_CHOICE = 4;
    public static final int ALL_CHOICE = 5;

    private int requestCode;
    private boolean isChoice;
    private CartItemBean mCartItemBean;

    public CartRequest2(int requestCode) {
        this.requestCode = requestCode;
    }

    public CartRequest2(int requestCode,CartItemBean cartItemBean) {
        mCartItemBean = cartItemBean;
        this.requestCode = requestCode;
    }

    public CartRequest2(int requestCode, CartItemBean cartItemBean, boolean isChoice) {
        this.isChoice = isChoice;
        mCartItemBean = cartItemBean;
        this.requestCode = requestCode;
    }

    public CartRequest2(int requestCode, boolean isChoice) {
        this.isChoice = isChoice;
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public CartItemBean getCartItemBean() {
        return mCartItemBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.requestCode);
        // A boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isChoice ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mCartItemBean, flags);
    }

    protected CartRequest2(Parcel in) {
        this.requestCode = in.readInt();
        this.isChoice = in.readByte() != 0;
        // Uses the item class's loader so the nested Parcelable can be rebuilt; a null item
        // written earlier reads back as null.
        this.mCartItemBean = in.readParcelable(CartItemBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CartRequest2> CREATOR = new Creator<CartRequest2>() {
        @Override
        public CartRequest2 createFromParcel(Parcel source) {
            return new CartRequest2(source);
        }

        @Override
        public CartRequest2[] newArray(int size) {
            return new CartRequest2[size];
        }
    };
}
