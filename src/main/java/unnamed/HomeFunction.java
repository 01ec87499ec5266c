/*
 * Holds one home-screen function entry, filled from JSON by Gson and passable between Android
 * components as a Parcelable. Two fields take JSON keys that differ from their Java names; the
 * rest are matched by field name. writeToParcel and the Parcel constructor handle all ten fields
 * in one fixed order, which is not declaration order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeFunction implements Parcelable {
    private int id;
    /**
     * Gson fills funcId from the JSON key colid.
     */
    @SerializedName("colid")
    private int funcId;
    private int jumptype;
    private String pic;
    private String jumpname;
    private String link;
    /**
     * Gson fills detailId from the JSON key shopid, kept as a String.
     */
    @SerializedName("shopid")
    private String detailId;
    private String name;
    /**
     * Has no getter here; it is filled from JSON and copied through the parcel, but nothing in
     * this class reads it.
     */
    private int priority;
    private int subtype;


    public int getId() {
        return id;
    }

    public int getFuncId() {
        return funcId;
    }

    public int getJumpType() {
        return jumptype;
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

    public String getDetailId() {
        return detailId;
    }

    public String getName() {
        return name;
    }

    public int getSubtype() {
        return subtype;
    }

    /**
     * Used when Gson builds an instance; Gson then sets the fields directly by reflection.
     */
    public HomeFunction() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is id, name, priority, jumptype, subtype, funcId, pic, jumpname, link,
        // detailId; adding or moving a field means changing the Parcel constructor the same way.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.priority);
        dest.writeInt(this.jumptype);
        dest.writeInt(this.subtype);
        dest.writeInt(this.funcId);
        dest.writeString(this.pic);
        dest.writeString(this.jumpname);
        dest.writeString(this.link);
        dest.writeString(this.detailId);
    }

    /**
     * Reads in exactly the order writeToParcel writes, two ints and three strings interleaved; any
     * mismatch shifts the values into the wrong fields.
     */
    protected HomeFunction(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.priority = in.readInt();
        this.jumptype = in.readInt();
        this.subtype = in.readInt();
        this.funcId = in.readInt();
        this.pic = in.readString();
        this.jumpname = in.readString();
        this.link = in.readString();
        this.detailId = in.readString();
    }

    public static final Creator<HomeFunction> CREATOR = new Creator<HomeFunction>() {
        @Override
        public HomeFunction createFromParcel(Parcel source) {
            return new HomeFunction(source);
        }

        @Override
        public HomeFunction[] newArray(int size) {
            return new HomeFunction[size];
        }
    };
}
