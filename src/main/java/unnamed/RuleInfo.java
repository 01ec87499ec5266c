/*
 * Parcelable wrapper for one rule string so it can be passed between Android components.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class RuleInfo implements Parcelable {

    public String rule;

    public RuleInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rule);
    }

    protected RuleInfo(Parcel in) {
        // Reads the string written by writeToParcel; the two must stay in the same order if fields
        // are added.
        this.rule = in.readString();
    }

    public static final Creator<RuleInfo> CREATOR = new Creator<RuleInfo>() {
        public RuleInfo createFromParcel(Parcel source) {
            return new RuleInfo(source);
        }

        public RuleInfo[] newArray(int size) {
            return new RuleInfo[size];
        }
    };
}
