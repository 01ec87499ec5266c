/*
 * Holds one comment entry for a list, with its author, text, time, like count and nested replies,
 * and it can be passed between Android components as a Parcelable. Gson fills it from JSON, and
 * the annotations map the keys likenumber, picture and subcommentlist onto differently named
 * fields. The type field tells a real comment apart from the no-comment and error entries.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comment implements Parcelable {
    @SerializedName("likenumber")
    private int likecount;
    private int commentid;
    private String context;
    @SerializedName("picture")
    private String avatar;
    private String name;
    private String time;
    /**
     * Stays null when neither the JSON nor the parcel supplies it, and getReplyList hands back
     * this same list rather than a copy.
     */
    @SerializedName("subcommentlist")
    private List<CommentReply> replyToList;
    /**
     * Holds one of the three TYPE_ constants below, and an int left at its default of 0 means
     * TYPE_NORMAL_COMMENT.
     */
    private int type;
    public static final int TYPE_NORMAL_COMMENT = 0;
    public static final int TYPE_NO_COMMENT = 1;
    public static final int TYPE_ERROR_COMMENT = 2;
    /**
     * Never written to the parcel, so a copy rebuilt from a parcel always starts collapsed.
     */
    private boolean isExpand;

    /**
     * Sets only the kind of entry; every other field stays null or 0.
     */
    public Comment(int type) {
        this.type = type;
    }

    public int getCommentId() {
        return commentid;
    }

    public String getContent() {
        return context;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public int getLikeCount() {
        return likecount;
    }

    public int getType() {
        return type;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<CommentReply> getReplyList() {
        return replyToList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, or the
        // fields are read back shifted.
        dest.writeInt(this.commentid);
        dest.writeString(this.context);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeString(this.time);
        dest.writeInt(this.likecount);
        dest.writeTypedList(this.replyToList);
        dest.writeInt(this.type);
    }

    protected Comment(Parcel in) {
        this.commentid = in.readInt();
        this.context = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.time = in.readString();
        this.likecount = in.readInt();
        this.replyToList = in.createTypedArrayList(CommentReply.CREATOR);
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
