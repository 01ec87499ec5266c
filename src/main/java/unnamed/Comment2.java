/*
 * Holds one comment with its author, text, avatar, time and nested replies, read by Gson through
 * the SerializedName keys and carried across Parcels. The expand flag is view state, and it
 * travels in the parcel along with the data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comment2 implements Parcelable {
    /**
     * Fields without SerializedName are matched by their own names, so the JSON keys are
     * commentid, context and time.
     */
    private String commentid;
    @SerializedName("nickname")
    private String name;
    private String context;
    @SerializedName("custpicture")
    private String avatar;
    @SerializedName("recommlist")
    private List<CommentReply> replyToList;
    private String time;
    private boolean isExpand;

    public String getCommentId() {
        return commentid;
    }

    public String getName() {
        return name;
    }

    public String getContext() {
        return context;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<CommentReply> getReplyToList() {
        return replyToList;
    }

    public String getTime() {
        return time;
    }

    public boolean isExpanded() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public Comment2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is commentid, name, avatar, context, time, replies, flag; the Parcel
        // constructor must read in exactly this order, because Parcel values are positional, not
        // named.
        dest.writeString(commentid);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(context);
        dest.writeString(time);
        dest.writeTypedList(replyToList);
        // The boolean is stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(isExpand ? (byte) 1 : (byte) 0);
    }

    protected Comment2(Parcel in) {
        this.commentid = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.context = in.readString();
        this.time = in.readString();
        // Replies are rebuilt with CommentReply.CREATOR, so CommentReply must be Parcelable; a
        // list written as null comes back as null.
        this.replyToList = in.createTypedArrayList(CommentReply.CREATOR);
        this.isExpand = in.readByte() != 0;
    }

    /**
     * Parcel and Intent extras use CREATOR to rebuild Comment2 instances and arrays.
     */
    public static final Creator<Comment2> CREATOR = new Creator<Comment2>() {
        @Override
        public Comment2 createFromParcel(Parcel source) {
            return new Comment2(source);
        }

        @Override
        public Comment2[] newArray(int size) {
            return new Comment2[size];
        }
    };
}
