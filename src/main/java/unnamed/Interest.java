/*
 * A product summary that moves between screens as a Parcelable. writeToParcel flattens the fields
 * in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR hands
 * that constructor to Android when the object or an array of it is rebuilt.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product as lists and recommendations show it: title, picture, prices, status and counts; its type picks the
 * screen that opens it.
 */
public class Interest implements Parcelable {
    private String id;
    private String productid;
    private String link;
    private String title;
    private String imageurl;
    private double price;
    private double originalprice;
    private String desc;
    private int status;
    private int hasgift;
    private int likecount;
    private int commentcount;
    private int type;
    private int functype;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productid;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageurl;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalprice;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }

    public int getHasGift() {
        return hasgift;
    }

    public int getLikeCount() {
        return likecount;
    }

    public int getCommentCount() {
        return commentcount;
    }

    public int getType() {
        return type;
    }

    public int getFunctionType() {
        return functype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor's read order field by field; adding, dropping
        // or swapping a field on one side only would shift every later value, so a double could be
        // read as two ints.
        dest.writeString(this.id);
        dest.writeString(this.productid);
        dest.writeString(this.link);
        dest.writeString(this.title);
        dest.writeString(this.imageurl);
        dest.writeDouble(this.price);
        dest.writeDouble(this.originalprice);
        dest.writeString(this.desc);
        dest.writeInt(this.status);
        dest.writeInt(this.hasgift);
        dest.writeInt(this.likecount);
        dest.writeInt(this.commentcount);
        dest.writeInt(this.type);
        dest.writeInt(this.functype);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; being protected, it is reached through
     * CREATOR rather than by callers building from a parcel.
     */
    protected Interest(Parcel in) {
        this.id = in.readString();
        this.productid = in.readString();
        this.link = in.readString();
        this.title = in.readString();
        this.imageurl = in.readString();
        this.price = in.readDouble();
        this.originalprice = in.readDouble();
        this.desc = in.readString();
        this.status = in.readInt();
        this.hasgift = in.readInt();
        this.likecount = in.readInt();
        this.commentcount = in.readInt();
        this.type = in.readInt();
        this.functype = in.readInt();
    }

    /**
     * Android finds this public static field by its name CREATOR when it rebuilds Interest objects
     * and arrays from a parcel.
     */
    public static final Parcelable.Creator<Interest> CREATOR = new Parcelable.Creator<Interest>() {
        @Override
        public Interest createFromParcel(Parcel source) {
            return new Interest(source);
        }

        @Override
        public Interest[] newArray(int size) {
            return new Interest[size];
        }
    };
}
