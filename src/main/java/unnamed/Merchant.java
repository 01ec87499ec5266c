/*
 * Merchant profile parsed from JSON through Gson field names and passed between Android components
 * as a Parcelable. Fans count and follow state are the only fields with setters, so they are the
 * parts callers update after parsing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Merchant implements Parcelable {
    /**
     * Serialized names bind server keys to fields, so Java field names can change without
     * affecting parsing.
     */
    @SerializedName("proprieterid")
    private String id;

    @SerializedName("picture")
    private String avatar;

    @SerializedName("proprietername")
    private String name;

    @SerializedName("fansnumber")
    private int fansCount;

    @SerializedName("couponnumber")
    private int couponCount;

    @SerializedName("isfocus")
    private int follow; //是否关注

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the private Parcel constructor reads them; changing
        // one order without the other corrupts every field after the change.
        dest.writeString(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeInt(this.fansCount);
        dest.writeInt(this.couponCount);
        dest.writeInt(this.follow);
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * Gson calls this public no-argument constructor before filling the fields.
     */
    public Merchant() {
    }

    private Merchant(Parcel in) {
        this.id = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.fansCount = in.readInt();
        this.couponCount = in.readInt();
        this.follow = in.readInt();
    }

    /**
     * Android uses this creator to rebuild Merchant objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Merchant> CREATOR = new Parcelable.Creator<Merchant>() {
        @Override
        public Merchant createFromParcel(Parcel source) {return new Merchant(source);}

        @Override
        public Merchant[] newArray(int size) {return new Merchant[size];}
    };

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public int getFollow() {
        return follow;
    }
}
