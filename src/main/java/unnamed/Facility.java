/*
 * Turns a facility type code "0" to "7" into a Chinese display label and a drawable icon. Codes
 * outside that set get an empty label and a fallback icon instead of an error. getText returns the
 * same label for the Labeled interface. Only the code travels in a Parcel, and getAllFacilities
 * builds one instance for each known code.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

public class Facility implements Labeled, Parcelable {
    private String type;

    @Override
    public String toString() {
        // type must be set before this is called, because a switch on a null String throws
        // NullPointerException. An instance made with the no-arg constructor and never given a
        // type fails here and in getIconRes.
        switch (type) {
            case "0":
                return "停车场";
            case "1":
                return "会议室";
            case "2":
                return "游泳池";
            case "3":
                return "健身房";
            case "4":
                return "餐厅";
            case "5":
                return "商务中心";
            case "6":
                return "接机服务";
            case "7":
                return "无线WiFi";
            default:
                // An unknown code such as "8" gives an empty label, so a caller gets blank text
                // rather than an exception.
                return "";
        }
    }

    public int getIconRes() {
        switch (type) {
            case "0":
                return R.drawable.h_icon_parking;
            case "1":
                return R.drawable.h_icon_meeting;
            case "2":
                return R.drawable.h_icon_swim;
            case "3":
                return R.drawable.h_icon_dumbbell;
            case "4":
                return R.drawable.h_icon_restaurant;
            case "5":
                return R.drawable.h_icon_business;
            case "6":
                return R.drawable.h_icon_plane;
            case "7":
                return R.drawable.h_icon_wifi;
            default:
                // Unknown codes fall back to the coffee icon, so every facility still has
                // something to draw.
                return R.drawable.h_icon_coffee;
        }

    }

    public Facility() {

    }
    public Facility(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The type code is the only state, so the Parcel constructor rebuilds the whole object by
        // reading this one string.
        dest.writeString(this.type);
    }

    protected Facility(Parcel in) {

        this.type = in.readString();
    }

    public static final Creator<Facility> CREATOR = new Creator<Facility>() {
        @Override
        public Facility createFromParcel(Parcel source) {
            return new Facility(source);
        }

        @Override
        public Facility[] newArray(int size) {
            return new Facility[size];
        }
    };

    /**
     * Returns a new list on each call holding eight facilities, codes "0" to "7" in that order.
     * These codes must stay in step with the switch cases, or an entry shows a blank label and the
     * default icon.
     */
    public static List<Facility> getAllFacilities() {
        List<Facility> ret = new ArrayList<>();
        ret.add(new Facility("0"));
        ret.add(new Facility("1"));
        ret.add(new Facility("2"));
        ret.add(new Facility("3"));
        ret.add(new Facility("4"));
        ret.add(new Facility("5"));
        ret.add(new Facility("6"));
        ret.add(new Facility("7"));

        return ret;
    }

    @Override
    public String getText() {
        // Returns the toString label, so Labeled consumers and string conversion show the same
        // text.
        return toString();
    }
}
