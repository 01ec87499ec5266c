/*
 * Holds one advertisement: an image URL, a local image path, a link and a validity window given as
 * two date strings. Only parseTimes turns those strings into epoch milliseconds, so it must run
 * before isValid can answer meaningfully; until then both times are 0 and isValid is false. The
 * Parcel constructor reads the fields back in the order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AdInfo implements Parcelable {
    
    private String adimgurl; //广告web图片URL
    private String adimgpath; //广告本地图片路径
    private String link;  //广告链接
    private String efftime;  //有效时间起
    private String exptime;  //有效时间止
    private long starttime;
    private long endtime;
    
    public String getImageUrl() {
        return adimgurl;
    }
    
    public String getImagePath() {
        return adimgpath;
    }
    
    public String getLink() {
        return link;
    }
    
    public long getStartTime() {
        return starttime;
    }
    
    public long getEndTime() {
        return endtime;
    }
    
    /**
     * Parses with the pattern yyyy-MM-dd HH:mm:ss in the default time zone. A ParseException is
     * only printed, so if the start parses but the end fails, starttime is set and endtime keeps
     * its old value.
     */
    public void parseTimes() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            starttime = sdf.parse(efftime) .getTime() ;
            endtime =sdf.parse(exptime) .getTime() ;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    
    public void setImagePath(String adimgpath) {
        this.adimgpath = adimgpath;
    }
    
    /**
     * True only when now lies strictly between start and end and the image file exists. For
     * example, start 1000, end 5000 and now 3000 gives true, but now 5000 gives false.
     */
    public boolean isValid() {
        return getStartTime()<System.currentTimeMillis()
                && getEndTime()>System.currentTimeMillis()
                && !TextUtils.isEmpty(adimgpath)
                && new File(adimgpath).exists();
    }
    
    public AdInfo() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adimgurl);
        dest.writeString(this.adimgpath);
        dest.writeString(this.link);
        dest.writeString(this.efftime);
        dest.writeString(this.exptime);
        dest.writeLong(this.starttime);
        dest.writeLong(this.endtime);
    }
    
    protected AdInfo(Parcel in) {
        this.adimgurl = in.readString();
        this.adimgpath = in.readString();
        this.link = in.readString();
        this.efftime = in.readString();
        this.exptime = in.readString();
        this.starttime = in.readLong();
        this.endtime = in.readLong();
    }
    
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel source) {
            return new AdInfo(source);
        }
        
        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
}
