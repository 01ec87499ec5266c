/*
 * Carries a set of string fields, an int sex and a CouponInfo list between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so adding or reordering a field means changing both in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Traveler2 implements Parcelable {

    public String trid;
    public String trname;
    public String firstname;
    public String lastname;
    public int sex;
    public String birthday;
    public String country;
    public List<CouponInfo> celist;
    public String areacode;
    public String phone;
    public String checkcode;

    public Traveler2() {
    }

    protected Traveler2(Parcel in) {
        trid = in.readString();
        trname = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        sex = in.readInt();
        birthday = in.readString();
        country = in.readString();
        // Rebuilt with CouponInfo.CREATOR to match writeTypedList below; a null list written there
        // comes back as null.
        celist = in.createTypedArrayList(CouponInfo.CREATOR);
        areacode = in.readString();
        phone = in.readString();
        checkcode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trid);
        dest.writeString(trname);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeString(country);
        dest.writeTypedList(celist);
        dest.writeString(areacode);
        dest.writeString(phone);
        dest.writeString(checkcode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel and newArray when unparceling, and both forward to the helper
     * methods beside them.
     */
    public static final Parcelable.Creator<Traveler2> CREATOR = new Parcelable.Creator<Traveler2>() {
        public Traveler2 buildTraveler(Parcel in) {
            return new Traveler2(in);
        }

        @Override
        public Traveler2 createFromParcel(Parcel in) {
            return buildTraveler(in);
        }

        public Traveler2[] buildTravelerArray(int size) {
            return new Traveler2[size];
        }

        @Override
        public Traveler2[] newArray(int size) {
            return buildTravelerArray(size);
        }
    };
}
