/*
 * Bundles a product, its link and an analysed flag into an immutable Parcelable, so it can be
 * written into a Parcel and rebuilt on the other side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the link screen hands to the disclose form: the product the link gave (empty when it gave
 * none), the link, and whether the link was analysed.
 */
public class DiscloseBean implements Parcelable {
    private final Product5 product;
    private final String url;
    private final boolean analysed;

    public DiscloseBean(Product5 product, String url, boolean analysed) {
        this.product = product;
        this.url = url;
        this.analysed = analysed;
    }

    public Product5 getProduct() {
        return product;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAnalysed() {
        return analysed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is product, url, then the flag as one byte (1 for true, 0 for false); the
        // Parcel constructor reads them back in that same order.
        dest.writeParcelable(product, flags);
        dest.writeString(url);
        dest.writeByte(analysed ? (byte) 1 : 0);
    }

    protected DiscloseBean(Parcel in) {
        // Product5's class loader is passed so the nested parcelable can be unmarshalled; a
        // product written as null reads back as null.
        product = in.readParcelable(Product5.class.getClassLoader());
        url = in.readString();
        analysed = in.readByte() != 0;
    }

    public static final Creator<DiscloseBean> CREATOR = new Creator<DiscloseBean>() {
        @Override
        public DiscloseBean createFromParcel(Parcel source) {
            return new DiscloseBean(source);
        }

        @Override
        public DiscloseBean[] newArray(int size) {
            return new DiscloseBean[size];
        }
    };
}
