/*
 * Builds cart requests that pass "2225" to BaseRequest, each holding a posttype (CHANGE_STATUS or
 * DELETE) and a list of CartSku entries. The static factories pick the posttype and fill the list
 * from plain ids or from cart items, taking the first sku of each item. The request and CartSku
 * both parcel their fields in a fixed order that their Parcel constructors read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CartRequest extends BaseRequest {

    public static final String CHANGE_STATUS = "1";
    public static final String DELETE = "2";

    public static CartRequest createDelete(String id) {
        CartRequest body = new CartRequest(DELETE);
        body.getSkulist().add(new CartSku(id));
        return body;
    }

    /**
     * Adds only skus whose isChecked() is true, so an empty list or one with nothing checked
     * yields a request with an empty skulist. Each item must have at least one sku, since get(0)
     * is read.
     */
    public static CartRequest createDeleteChecked(List<CartItemBean> itemList) {
        CartRequest body = new CartRequest(DELETE);
        for (CartItemBean item : itemList) {
            CartSkuBean sku = item.getSkus().get(0);
            if (sku.isChecked())
                body.getSkulist().add(new CartSku(sku.getCartId()));
        }
        return body;
    }



    /**
     * Every item's first sku gets the same ischoice flag, so b=true marks all of them "1" and
     * b=false marks all of them "0".
     */
    public static CartRequest createChangeStatus(List<CartItemBean> itemList, boolean b) {
        CartRequest body = new CartRequest(CHANGE_STATUS);
        for (CartItemBean item : itemList) {
            CartSkuBean sku = item.getSkus().get(0);
            body.getSkulist().add(new CartSku(sku.getCartId(), b));
        }
        return body;
    }
    /**
     * Works like createChangeStatus but skips items whose getFuncType() differs from functype; for
     * example, functype 1 over items of types 1, 2, 1 sends two skus.
     */
    public static CartRequest createChangeStatusByType(List<CartItemBean> itemList, boolean b,int functype) {
        CartRequest body = new CartRequest(CHANGE_STATUS);
        for (CartItemBean item : itemList) {
            if(functype==item.getFuncType()) {
                CartSkuBean sku = item.getSkus().get(0);
                body.getSkulist().add(new CartSku(sku.getCartId(), b));
            }
        }
        return body;
    }


    public static CartRequest createChangeStatus(String id, boolean b) {
        CartRequest body = new CartRequest(CHANGE_STATUS);
        body.getSkulist().add(new CartSku(id, b));
        return body;
    }



    public static class CartSku implements Parcelable {

        public CartSku() {
        }

        /**
         * Leaves ischoice null, the form the delete factories use; writeString then stores a null
         * and readString returns null for it.
         */
        public CartSku(String cartid) {
            this.cartid = cartid;
        }

        public CartSku(String id, boolean ischoice) {
            this.cartid = id;
            this.ischoice = ischoice ? "1" : "0";
        }

        private String cartid;
        private String ischoice;

        public static final Creator<CartSku> CREATOR = new Creator<CartSku>() {
            @Override
            public CartSku createFromParcel(Parcel source) {
                return new CartSku(source);
            }

            @Override
            public CartSku[] newArray(int size) {
                return new CartSku[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cartid);
            dest.writeString(this.ischoice);
        }

        protected CartSku(Parcel in) {
            this.cartid = in.readString();
            this.ischoice = in.readString();
        }
    }


    private String posttype;
    private List<CartSku> skulist;

    /**
     * Leaves posttype and skulist null, so getSkulist() returns null on this instance; the
     * factories use the posttype constructor, which creates the list.
     */
    public CartRequest() {
        super("2225");
    }

    public CartRequest(String posttype) {
        super("2225");
        this.posttype = posttype;
        skulist = new ArrayList<>();
    }


    public List<CartSku> getSkulist() {
        return skulist;
    }

    public static final Parcelable.Creator<CartRequest> CREATOR = new Parcelable.Creator<CartRequest>() {
        @Override
        public CartRequest createFromParcel(Parcel source) {
            return new CartRequest(source);
        }

        @Override
        public CartRequest[] newArray(int size) {
            return new CartRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first; the Parcel constructor must read in exactly this order:
        // super, posttype, skulist.
        super.writeToParcel(dest, flags);
        dest.writeString(this.posttype);
        dest.writeTypedList(this.skulist);
    }

    protected CartRequest(Parcel in) {
        super(in);
        this.posttype = in.readString();
        this.skulist = in.createTypedArrayList(CartSku.CREATOR);
    }
}
