/*
 * Request body that passes "210" to BaseRequest and carries posttype, trid, trname, first and last
 * name, sex, birthday, country, areacode, phone and a CouponInfo list. Values are set one by one
 * through setters, then parcelled after the BaseRequest fields, and the Parcel constructor reads
 * them back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PassengerInfo extends BaseRequest {

    private String posttype,trid,trname,firstname,lastname,sex,birthday,country;
    private String areacode,phone;
    /**
     * Stays null until setCelist is called; writeTypedList writes -1 for null and
     * createTypedArrayList then returns null.
     */
    private List<CouponInfo> celist;

    /**
     * Used for building new requests; every field of this class starts null until the setters run.
     */
    public PassengerInfo() {
        super("210");
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public List<CouponInfo> getCelist() {
        return celist;
    }

    public void setCelist(List<CouponInfo> celist) {
        this.celist = celist;
    }


    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTrid() {
        return trid;
    }

    public void setTrid(String trid) {
        this.trid = trid;
    }

    public String getTrname() {
        return trname;
    }

    public void setTrname(String trname) {
        this.trname = trname;
    }

    public static final Parcelable.Creator<PassengerInfo> CREATOR = new Parcelable.Creator<PassengerInfo>() {
        @Override
        public PassengerInfo createFromParcel(Parcel source) {
            return new PassengerInfo(source);
        }

        @Override
        public PassengerInfo[] newArray(int size) {
            return new PassengerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state must be written first because the Parcel constructor calls super(in)
        // before reading any field of this class.
        super.writeToParcel(dest, flags);
        dest.writeString(this.posttype);
        dest.writeString(this.trid);
        dest.writeString(this.trname);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.country);
        // celist sits between country and areacode in the stream, not at the end; the reader
        // mirrors that position, so any new field must be added at the same point in both methods.
        dest.writeTypedList(this.celist);
        dest.writeString(this.areacode);
        dest.writeString(this.phone);
    }

    protected PassengerInfo(Parcel in) {
        super(in);
        this.posttype = in.readString();
        this.trid = in.readString();
        this.trname = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.country = in.readString();
        this.celist = in.createTypedArrayList(CouponInfo.CREATOR);
        this.areacode = in.readString();
        this.phone = in.readString();

    }
}
