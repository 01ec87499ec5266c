/*
 * Holds a product's name, class, commerce, brand, prices, number and pictures, and carries them
 * across Parcel boundaries.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Product5 extends BaseBean {
    /**
     * These empty-string defaults apply only to instances built by the no-argument constructor;
     * parceled instances take whatever was written.
     */
    private String name = "";
    private String classname;
    private String commercename = "";
    private String brandname = "";
    private String payprice;
    private String discountprice;
    private String number;
    private List<PictureInfo> picturelist;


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

    public String getCommerceName() {
        return commercename;
    }

    public List<PictureInfo> getPictureList() {
        return picturelist;
    }

    public Product5() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the superclass part.
     * Changing either order alone would misread every later field.
     */
    protected Product5(Parcel in) {
        super(in);
        name = in.readString();
        classname = in.readString();
        commercename = in.readString();
        brandname = in.readString();
        payprice = in.readString();
        discountprice = in.readString();
        number = in.readString();
        // The picture list is rebuilt with PictureInfo's creator to match writeTypedList.
        picturelist = in.createTypedArrayList(PictureInfo.CREATOR);


    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Product5> CREATOR = new Parcelable.Creator<Product5>() {
        @Override
        public Product5 createFromParcel(Parcel source) {
            return new Product5(source);
        }

        @Override
        public Product5[] newArray(int size) {
            return new Product5[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(classname);
        dest.writeString(commercename);
        dest.writeString(brandname);
        dest.writeString(payprice);
        dest.writeString(discountprice);
        dest.writeString(number);
        dest.writeTypedList(picturelist);
    }
}
