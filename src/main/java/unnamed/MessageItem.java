/*
 * Holds one list entry's view type, end flag and four display strings, and carries them between
 * Android components as a Parcelable. Both public constructors set only the view type and end
 * flag, so such items keep the default date, cover and title strings. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must use the same field order and types, or the values
 * shift when an item is read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageItem implements Parcelable {

    private int viewType; //界面类型
    /**
     * These defaults are the only values a publicly constructed item has, since no setter exists;
     * only the Parcel constructor replaces them.
     */
    private String messageDate = "2018.1.11 10:42";
    private String messageCover = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1515668368565&di=39fb4177108adb6588ec5eeea25e4286&imgtype=0&src=http%3A%2F%2Fpic18.nipic.com%2F20120131%2F5517781_104416078000_2.jpg";
    private String messageTitle1  = "\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981\u6807\u98981" ;
    private String messageTitle2  = "\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982\u6807\u98982";
    /**
     * Stays false when the one-argument constructor is used.
     */
    private boolean isEnd;

    public MessageItem(int viewType) {
        this.viewType = viewType;
    }

    public MessageItem(int viewType, boolean isEnd) {
        this.viewType = viewType;
        this.isEnd = isEnd;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public String getMessageCover() {
        return messageCover;
    }

    public String getMessageTitle1() {
        return messageTitle1;
    }

    public String getMessageTitle2() {
        return messageTitle2;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Reads in exactly the order writeToParcel writes: an int, four strings, then one byte.
     */
    protected MessageItem(Parcel in) {
        viewType = in.readInt();
        messageDate = in.readString();
        messageCover = in.readString();
        messageTitle1 = in.readString();
        messageTitle2 = in.readString();
        // Any nonzero byte reads as true.
        isEnd = in.readByte() != 0;
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild instances from a
     * Parcel.
     */
    public static final Creator<MessageItem> CREATOR = new Creator<MessageItem>() {
        @Override
        public MessageItem createFromParcel(Parcel in) {
            return new MessageItem(in);
        }

        @Override
        public MessageItem[] newArray(int size) {
            // Returns an array of nulls for the caller to fill.
            return new MessageItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, so a change here needs the same change in the Parcel
        // constructor.
        dest.writeInt(viewType);
        dest.writeString(messageDate);
        dest.writeString(messageCover);
        dest.writeString(messageTitle1);
        dest.writeString(messageTitle2);
        // The boolean is written as one byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (isEnd ? 1 : 0));
    }

}
