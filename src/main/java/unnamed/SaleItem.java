/*
 * Carries one sale listing's display strings (title, description, picture, id, prices, detail) and
 * its integer count and type codes across Android Parcels. There are no setters, so fields are
 * filled only by the Parcel constructor. The public no-argument constructor leaves every string
 * null and every int 0. CREATOR rebuilds instances through that constructor, so its reads must
 * match writeToParcel's writes one for one.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleItem implements Parcelable{

    private String favtitle;
    private String favdesc;
    private String favpicture;
    private String colid;
    private String price;
    private String mkprice;
    private int shopcount;
    private String advdetail;
    private int functype;
    private int subtype;

    public String getFavTitle(){
        return favtitle;
    }

    public String getFavDesc(){
        return favdesc;
    }

    public String getFavPicture(){
        return favpicture;
    }

    public String getColId() {
        return colid;
    }

    public String getPrice(){
        return price;
    }

    public String getMkPrice(){
        return mkprice;
    }

    public int getShopCount(){
        return shopcount;
    }

    public String getAdvDetail(){
        return advdetail;
    }

    public int getFuncType(){
        return functype;
    }

    public int getSubtype(){
        return subtype;
    }


    public SaleItem(){}


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is fixed: six strings, shopcount, advdetail, then functype and subtype. Reading an
     * int where a string was written would shift every later field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(favtitle);
        parcel.writeString(favdesc);
        parcel.writeString(favpicture);
        parcel.writeString(colid);
        parcel.writeString(price);
        parcel.writeString(mkprice);
        parcel.writeInt(shopcount);
        parcel.writeString(advdetail);
        parcel.writeInt(functype);
        parcel.writeInt(subtype);
    }

    public static final Creator<SaleItem> CREATOR = new Creator<SaleItem>() {
        @Override
        public SaleItem createFromParcel(Parcel parcel) {
            return new SaleItem(parcel);
        }

        @Override
        public SaleItem[] newArray(int i) {
            return new SaleItem[i];
        }
    };


    /**
     * Mirrors writeToParcel field by field, so a new field must be added at the same position in
     * both methods.
     */
    protected SaleItem(Parcel parcel){
        favtitle = parcel.readString();
        favdesc = parcel.readString();
        favpicture = parcel.readString();
        colid = parcel.readString();
        price = parcel.readString();
        mkprice = parcel.readString();
        shopcount = parcel.readInt();
        advdetail = parcel.readString();
        functype = parcel.readInt();
        subtype = parcel.readInt();
    }
}
