/*
 * Carries a message's type, target and optional ad or share between components as a Parcelable.
 * Its only constructor reads from a Parcel, and no setters are defined, so the fields are filled
 * elsewhere or come back from a parcel. writeToParcel writes two ints, three strings and then the
 * ad and the share as nested Parcelables, and the Parcel constructor reads them back in the same
 * order. Share follows the same pattern with four strings, so adding a field means changing both
 * the writer and the reader of the class it belongs to.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message for the user (push or web page command): its type, who it is for, and the ad or share it carries.
 */
public class ChatMessage implements Parcelable {
    private int type;
    private int msgtype;
    private String msgid;
    private String receiverid;
    private String phone;
    private HomeFunction ad;
    private Share share;

    public int getType() {
        return type;
    }

    public int getMsgType() {
        return msgtype;
    }

    public String getMsgId() {
        return msgid;
    }

    public String getReceiverId() {
        return receiverid;
    }

    public String getPhone() {
        return phone;
    }

    public HomeFunction getAd() {
        return ad;
    }

    public Share getShare() {
        return share;
    }

    /** What a share command shares. */
    public static class Share implements Parcelable {
        private String title;
        private String url;
        private String content;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these four strings must match the order in which Share(Parcel) reads
            // them.
            dest.writeString(this.title);
            dest.writeString(this.url);
            dest.writeString(this.content);
            dest.writeString(this.image);
        }

        protected Share(Parcel in) {
            this.title = in.readString();
            this.url = in.readString();
            this.content = in.readString();
            this.image = in.readString();
        }

        public static final Parcelable.Creator<Share> CREATOR = new Parcelable.Creator<Share>() {
            @Override
            public Share createFromParcel(Parcel source) {
                return new Share(source);
            }

            @Override
            public Share[] newArray(int size) {
                return new Share[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.msgtype);
        dest.writeString(this.msgid);
        dest.writeString(this.receiverid);
        dest.writeString(this.phone);
        // writeParcelable also handles null by writing a marker, so a message without an ad or a
        // share reads back with that field null.
        dest.writeParcelable(this.ad, flags);
        dest.writeParcelable(this.share, flags);
    }

    protected ChatMessage(Parcel in) {
        this.type = in.readInt();
        this.msgtype = in.readInt();
        this.msgid = in.readString();
        this.receiverid = in.readString();
        this.phone = in.readString();
        // The class loader lets readParcelable find the class named in the parcel when the message
        // is unpacked in another component.
        this.ad = in.readParcelable(HomeFunction.class.getClassLoader());
        this.share = in.readParcelable(Share.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChatMessage> CREATOR = new Parcelable.Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel source) {
            return new ChatMessage(source);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };
}
