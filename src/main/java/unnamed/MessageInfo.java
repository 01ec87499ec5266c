/*
 * Value holder for one message entry, made of an int type and four strings, that can be passed
 * through an Android Parcel; writeToParcel and the Parcel constructor must handle the fields in
 * the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageInfo implements Parcelable {
    public MessageInfo(int type, String redNum, String messageUrl, String messageName, String messageNewest) {
        this.messageType = type;
        this.redNum = redNum;
        this.messageUrl = messageUrl;
        this.messageName = messageName;
        this.messageNewest = messageNewest;
    }

    private int messageType;

    private String redNum;
    private String messageUrl;
    private String messageName;
    private String messageNewest;

    public int getMessageType() {
        return messageType;
    }

    public String getRedNum() {
        return redNum;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public String getMessageName() {
        return messageName;
    }

    public String getMessageNewest() {
        return messageNewest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are read back by position, so this order (type, redNum, messageUrl,
        // messageName, messageNewest) must match the Parcel constructor exactly.
        dest.writeInt(this.messageType);
        dest.writeString(this.redNum);
        dest.writeString(this.messageUrl);
        dest.writeString(this.messageName);
        dest.writeString(this.messageNewest);
    }

    /**
     * Leaves every field at its default: type 0 and all strings null.
     */
    public MessageInfo() {
    }

    protected MessageInfo(Parcel in) {
        this.messageType = in.readInt();
        this.redNum = in.readString();
        this.messageUrl = in.readString();
        this.messageName = in.readString();
        this.messageNewest = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild MessageInfo objects from a Parcel;
     * newArray allocates an array of the requested size with null entries.
     */
    public static final Parcelable.Creator<MessageInfo> CREATOR = new Parcelable.Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel source) {
            return new MessageInfo(source);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };
}
