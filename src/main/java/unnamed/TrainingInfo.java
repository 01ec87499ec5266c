/*
 * Parcelable holder of two String ids, isleader and cetype, so the object can be passed through a
 * Parcel between Android components.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainingInfo implements Parcelable {
    //项目id
    public String trid;
    public String speciid;

    public int isleader;

    //类型
    public int cetype;


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trid);
        dest.writeString(this.speciid);
        dest.writeInt(this.isleader);
        dest.writeInt(this.cetype);
    }

    public TrainingInfo() {
    }

    protected TrainingInfo(Parcel in) {
        this.trid = in.readString();
        this.speciid = in.readString();
        this.isleader = in.readInt();
        this.cetype = in.readInt();
    }

    public static final Parcelable.Creator<TrainingInfo> CREATOR = new Parcelable.Creator<TrainingInfo>() {
        @Override
        public TrainingInfo createFromParcel(Parcel source) {
            return new TrainingInfo(source);
        }

        @Override
        public TrainingInfo[] newArray(int size) {
            return new TrainingInfo[size];
        }
    };
}
