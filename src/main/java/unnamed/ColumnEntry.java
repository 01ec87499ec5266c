/*
 * Holds one section entry's display and jump data (ids, display and jump types, merchant id,
 * image, jump name, link, title and subtype) and lets Android pass it between components as a
 * Parcel. No setters are present; the public no-argument constructor leaves every field at its
 * default, and the Parcel constructor fills them from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分区对象
 */
public class ColumnEntry implements Parcelable {

    private int colid; //列Id号
    private String id; //列Id
    private int displaytype; //分类展示样式
    private int jumptype; //子jump类型
    private String shopid; //商户ID
    private String pic; //展示图片
    private String jumpname; //跳转名称
    private String link; //跳转连接
    private String title; //标题
    private int subtype; //展示样式对应展示内容

    public int getColId() {
        return colid;
    }

    public String getId() {
        return id;
    }

    public int getDisplayType() {
        return displaytype;
    }

    public int getJumpType() {
        return jumptype;
    }

    public String getShopId() {
        return shopid;
    }

    public String getPic() {
        return pic;
    }

    public String getJumpName() {
        return jumpname;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public int getSubtype() {
        return subtype;
    }

    public ColumnEntry() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the entry writes no file descriptors into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in a fixed order: colid, id, displaytype, jumptype, five strings, then subtype.
        // The Parcel constructor must read back in exactly this order with matching int and String
        // calls, or values land in the wrong fields.
        dest.writeInt(this.colid);
        dest.writeString(this.id);
        dest.writeInt(this.displaytype);
        dest.writeInt(this.jumptype);
        dest.writeString(this.shopid);
        dest.writeString(this.pic);
        dest.writeString(this.jumpname);
        dest.writeString(this.link);
        dest.writeString(this.title);
        dest.writeInt(this.subtype);
    }

    /**
     * Reads in the same order writeToParcel wrote, so a new field must be added at the same
     * position in both methods.
     */
    protected ColumnEntry(Parcel in) {
        this.colid = in.readInt();
        this.id = in.readString();
        this.displaytype = in.readInt();
        this.jumptype = in.readInt();
        this.shopid = in.readString();
        this.pic = in.readString();
        this.jumpname = in.readString();
        this.link = in.readString();
        this.title = in.readString();
        this.subtype = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild ColumnEntry objects and typed arrays
     * from a parcel.
     */
    public static final Parcelable.Creator<ColumnEntry> CREATOR = new Parcelable
            .Creator<ColumnEntry>() {
        @Override
        public ColumnEntry createFromParcel(Parcel source) {
            return new ColumnEntry(source);
        }

        @Override
        public ColumnEntry[] newArray(int size) {
            return new ColumnEntry[size];
        }
    };
}
