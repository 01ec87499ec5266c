/*
 * Holds the logged-in user's fields and token, readable through getters, with the nickname and
 * avatar settable. It travels as a Parcelable that writes and reads its seven fields in one fixed
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user as login, signup and get_user_info answer it, with the session's token. Kept
 * by SessionManager as a parcel.
 */
public class CustomerBean implements Parcelable {
    private String userid;
    private String tel;
    private String nickname;
    private String avatar;
    private String token;
    private String invitecode;
    private int haspaypassword;

    /**
     * Leaves every string field null and haspaypassword 0.
     */
    public CustomerBean() {
    }

    public String getCustomerId() {
        return userid;
    }

    public String getTel() {
        return tel;
    }

    public String getNickName() {
        return nickname;
    }

    /** The name shown for the user: the nickname. */
    public String getUserName() {
        return nickname;
    }

    /**
     * Writes the same nickname field that getNickName and getUserName read.
     */
    public void setUserName(String userName) {
        this.nickname = userName;
    }

    public String getAvatarUrl() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public String getInviteCode() {
        return invitecode;
    }

    /** 1 when the user has set a pay password. */
    public int getHasSetPayPassword() {
        return haspaypassword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in CustomerBean(Parcel): the strings userid
     * through invitecode, then the int. A new field must be added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(tel);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(token);
        dest.writeString(invitecode);
        dest.writeInt(haspaypassword);
    }

    protected CustomerBean(Parcel in) {
        userid = in.readString();
        tel = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        token = in.readString();
        invitecode = in.readString();
        haspaypassword = in.readInt();
    }

    /**
     * Android uses this to rebuild a CustomerBean from a parcel through the protected constructor,
     * and to make typed arrays.
     */
    public static final Creator<CustomerBean> CREATOR = new Creator<CustomerBean>() {
        @Override
        public CustomerBean createFromParcel(Parcel source) {
            return new CustomerBean(source);
        }

        @Override
        public CustomerBean[] newArray(int size) {
            return new CustomerBean[size];
        }
    };
}
