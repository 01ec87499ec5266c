/*
 * Holds one list entry's text fields plus an audit status and passes it between components as a
 * Parcelable. It writes the seven strings in a fixed order, followed by the status as an int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail: 我的晒单
 */

public class ExposeItem implements Parcelable {
    private String exposeid;
    private String name;
    private String picture;
    private String price;
    private String commercename;
    private String time;
    private String sts;

    /**
     * The status is not one of the strings; it is parceled as its enum ordinal, or as -1 when
     * null.
     */
    private AuditStatus mExposeStatus;

    public AuditStatus getExposeStatus() {
        return mExposeStatus;
    }

    public void setExposeStatus(AuditStatus exposeStatus) {
        mExposeStatus = exposeStatus;
    }

    public int getId() {
        // Parses the string id, so "42" gives 42, while a null or non-numeric exposeid makes
        // Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(exposeid);
    }

    public String getExposeid() {
        return exposeid;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getSts() {
        return sts;
    }

    public ExposeItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because a parcel carries no field names.
        dest.writeString(this.exposeid);
        dest.writeString(this.name);
        dest.writeString(this.picture);
        dest.writeString(this.price);
        dest.writeString(this.commercename);
        dest.writeString(this.time);
        dest.writeString(this.sts);
        dest.writeInt(this.mExposeStatus == null ? -1 : this.mExposeStatus.ordinal());
    }

    protected ExposeItem(Parcel in) {
        this.exposeid = in.readString();
        this.name = in.readString();
        this.picture = in.readString();
        this.price = in.readString();
        this.commercename = in.readString();
        this.time = in.readString();
        this.sts = in.readString();
        int tmpMExposeType = in.readInt();
        // The int is mapped back through AuditStatus.values(), so a written 2 becomes the third
        // constant; writer and reader must see the same AuditStatus declaration order, and -1
        // restores null.
        this.mExposeStatus = tmpMExposeType == -1 ? null : AuditStatus.values()[tmpMExposeType];
    }

    /**
     * The raw-typed creator returns Object; its two public helpers do the typed work of building
     * one item from a parcel or an array of the requested size.
     */
    public static final Parcelable.Creator<ExposeItem> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return this.createFromParcelInternal(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return this.newArrayInternal(i);
        }

        public ExposeItem createFromParcelInternal(Parcel source) {
            return new ExposeItem(source);
        }

        public ExposeItem[] newArrayInternal(int size) {
            return new ExposeItem[size];
        }
    };
}
