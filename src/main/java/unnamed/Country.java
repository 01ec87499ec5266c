/*
 * Country record holding a name, a code and a comma-joined search key, which can be passed through
 * an Android Parcel and rebuilt from one.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 国家基本信息
 */
public class Country implements Parcelable {

    public String countryname;
    public String code;
    public String searchKey = "";

    /**
     * A comma is always added before the new text, so appending "cn" to the initial empty key
     * gives ",cn".
     */
    public void appendSearchKey(String str) {
        searchKey = searchKey + ",";
        searchKey = searchKey + str;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor, or the fields come
     * back swapped.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryname);
        dest.writeString(this.code);
        dest.writeString(this.searchKey);
    }

    public Country() {
    }

    protected Country(Parcel in) {
        this.countryname = in.readString();
        this.code = in.readString();
        this.searchKey = in.readString();
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
