/*
 * Plain holder for the wallet figures. Only the lock flag and lock message have setters; every
 * other field is read-only here. It is passed between components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same eleven fields in the same order, or each later
 * field is read from the wrong slot.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's wallet as wallet_des answers it: balance (brokerage), coupons, red packets, gold, and
 * the invite figures.
 */
public class AccountInfo implements Parcelable {
    /**
     * Amounts are doubles and the voucher count is an int, while gold and the invite figures are
     * kept as strings.
     */
    private double totalbrokerage;
    private int vouchernumber;
    private double redpacket;
    private String mygold;
    private String invitationaward;
    private String membernumber;
    private String invitationcode;
    private String recommendnumber;
    private String rewardrule;
    /**
     * 1 means locked; any other value reads as unlocked.
     */
    private int islock;
    private String lockmsg;

    public double getTotalbrokerage() {
        return totalbrokerage;
    }

    public int getVouchernumber() {
        return vouchernumber;
    }

    public double getRedpacket() {
        return redpacket;
    }

    public String getMygold() {
        return mygold;
    }

    public String getInvitationaward() {
        return invitationaward;
    }

    public String getMembernumber() {
        return membernumber;
    }

    public String getInvitationcode() {
        return invitationcode;
    }

    public String getRecommendnumber() {
        return recommendnumber;
    }

    public String getRewardrule() {
        return rewardrule;
    }

    /** True while the balance may not be withdrawn; getLockMsg says why. */
    public boolean isBalanceLocked() {
        return islock == 1;
    }

    public String getLockMsg() {
        return lockmsg;
    }

    public void setBalanceLocked(boolean locked) {
        // Stores the flag back as 1 or 0, the form isBalanceLocked tests.
        this.islock = locked ? 1 : 0;
    }

    public void setLockMsg(String lockMsg) {
        this.lockmsg = lockMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; the Parcel constructor reads it back field for field.
        dest.writeDouble(totalbrokerage);
        dest.writeInt(vouchernumber);
        dest.writeDouble(redpacket);
        dest.writeString(mygold);
        dest.writeString(invitationaward);
        dest.writeString(membernumber);
        dest.writeString(invitationcode);
        dest.writeString(recommendnumber);
        dest.writeString(rewardrule);
        dest.writeInt(islock);
        dest.writeString(lockmsg);
    }

    /**
     * Reads in exactly the order that writeToParcel writes.
     */
    protected AccountInfo(Parcel in) {
        totalbrokerage = in.readDouble();
        vouchernumber = in.readInt();
        redpacket = in.readDouble();
        mygold = in.readString();
        invitationaward = in.readString();
        membernumber = in.readString();
        invitationcode = in.readString();
        recommendnumber = in.readString();
        rewardrule = in.readString();
        islock = in.readInt();
        lockmsg = in.readString();
    }

    /**
     * Parcelable requires this static; Parcel and Bundle use it to rebuild single instances and
     * arrays.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
