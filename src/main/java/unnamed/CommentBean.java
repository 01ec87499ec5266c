/*
 * Holds one comment read from JSON by Gson and passed between Android components as a Parcelable.
 * The commenter name and time are each read from either of two JSON keys. custphone and score have
 * no annotation, so Gson matches them by field name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentBean implements Parcelable {
    @SerializedName("commentid")
    public String commentid;
    /**
     * Either "custname" or "commentator" in the JSON fills this field.
     */
    @SerializedName(value = "custname", alternate = {"commentator"})
    public String custname;               //用户名
    public String custphone;
    @SerializedName("context")
    public String context;                    //评论内容
    @SerializedName(value = "commtime", alternate = {"commenttime"})
    public String commtime;                   //评论时间
    public int score;                             //评论等级

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written order and types must match the Parcel constructor exactly, or every later field
        // reads the wrong data.
        dest.writeString(this.commentid);
        dest.writeString(this.custname);
        dest.writeString(this.custphone);
        dest.writeString(this.context);
        dest.writeString(this.commtime);
        dest.writeInt(this.score);
    }

    public CommentBean() {
    }

    protected CommentBean(Parcel in) {
        this.commentid = in.readString();
        this.custname = in.readString();
        this.custphone = in.readString();
        this.context = in.readString();
        this.commtime = in.readString();
        this.score = in.readInt();
    }

    /**
     * Android finds this through reflection by the exact name CREATOR when unparcelling, so it
     * must stay public static final.
     */
    public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
