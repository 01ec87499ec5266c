/*
 * Carries a reply's writer and text between screens as a Parcel; the two strings are all it packs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply under a comment: who wrote it and what.
 */
public class CommentReply implements Parcelable {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor reads the strings back in this order, name first; changing the
        // order on only one side swaps the two values.
        dest.writeString(this.name);
        dest.writeString(this.content);
    }

    protected CommentReply(Parcel in) {
        this.name = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<CommentReply> CREATOR = new Parcelable.Creator<CommentReply>() {
        @Override
        public CommentReply createFromParcel(Parcel source) {
            return new CommentReply(source);
        }

        @Override
        public CommentReply[] newArray(int size) {
            return new CommentReply[size];
        }
    };
}
