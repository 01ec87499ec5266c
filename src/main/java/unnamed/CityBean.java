/*
 * Holds one city of the list with its search keys, and carries it between screens as a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市. The cities list gives cityid, cityName, shortname (the group letter) and isHot (0 = hot).
 * setPinyin adds one search key each call (name, full pinyin, initials), comma separated.
 */
public class CityBean implements Parcelable {

    public String cityid;
    public String cityName;
    public String shortname;
    /**
     * Defaults to 1, so a city built by either constructor is not hot until set to 0.
     */
    public int isHot = 1;
    public java.util.List<Area> areas;
    private String pinyin = "";

    public CityBean() {
    }

    public CityBean(String cityid, String cityName) {
        this.cityid = cityid;
        this.cityName = cityName;
    }

    /**
     * Each call puts a comma before the key, so the keys 杭州, hangzhou and hz give
     * ",杭州,hangzhou,hz"; the leading comma lets getCitiesByKey match the start of any key with ","
     * plus the typed text.
     */
    public void setPinyin(String key) {
        pinyin = pinyin + "," + key;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * areas is not written, so a city read back from a parcel has areas null. The parcel
     * constructor must read in this same order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityid);
        dest.writeString(cityName);
        dest.writeString(shortname);
        dest.writeInt(isHot);
        dest.writeString(pinyin);
    }

    protected CityBean(Parcel in) {
        cityid = in.readString();
        cityName = in.readString();
        shortname = in.readString();
        isHot = in.readInt();
        pinyin = in.readString();
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
