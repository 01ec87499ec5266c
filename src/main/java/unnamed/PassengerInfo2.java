/*
 * Holds one passenger's details as public string fields plus an int isleader, and moves them
 * across Android Parcels. writeToParcel and the Parcel constructor follow one shared order that
 * differs from the declaration order. Adding or moving a field means editing both in step;
 * otherwise every later field reads the wrong slot.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PassengerInfo2 implements Parcelable {
    public String specitype;
    public String sex;
    public String areacode;
    public String lastname;
    public String firstname;
    public String trname;
    public String birthday;
    public String localphone;
    public String country;
    public String identitytype;
    public String identitynum;
    public String price;
    public String departphone;
    public String ideexpiredate;


    /**
     * The only non-string field. It is written with writeInt and read with readInt between price
     * and identitytype.
     */
    public int isleader;

    public PassengerInfo2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specitype);
        dest.writeString(this.trname);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.country);
        dest.writeString(this.areacode);
        dest.writeString(this.localphone);
        dest.writeString(this.departphone);
        dest.writeString(this.price);
        dest.writeInt(this.isleader);
        dest.writeString(this.identitytype);
        dest.writeString(this.identitynum);
        dest.writeString(this.ideexpiredate);
    }


    /**
     * Reads in the write order: specitype, trname, first and last name, sex, birthday, country,
     * areacode, the two phones, price, isleader, then identity type, number and expiry.
     */
    protected PassengerInfo2(Parcel in) {
        this.specitype = in.readString();
        this.trname = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.country = in.readString();
        this.areacode = in.readString();
        this.localphone = in.readString();
        this.departphone = in.readString();
        this.price = in.readString();
        this.isleader = in.readInt();
        this.identitytype = in.readString();
        this.identitynum = in.readString();
        this.ideexpiredate = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances through the protected constructor.
     */
    public static final Creator<PassengerInfo2> CREATOR = new Creator<PassengerInfo2>() {
        @Override
        public PassengerInfo2 createFromParcel(Parcel source) {
            return new PassengerInfo2(source);
        }

        @Override
        public PassengerInfo2[] newArray(int size) {
            return new PassengerInfo2[size];
        }
    };
}
