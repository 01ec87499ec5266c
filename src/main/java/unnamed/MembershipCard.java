/*
 * Data holder for a membership card, filled from JSON by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. The getters expose the parsed values, the
 * expired flag can be set after parsing, and writeToParcel and the Parcel constructor carry every
 * field across in one fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MembershipCard implements Parcelable {
    /**
     * Rebuilds cards from a Parcel through the protected constructor, and sizes arrays for the
     * platform.
     */
    public static final Creator<MembershipCard> CREATOR = new Creator<MembershipCard>() {
        public MembershipCard createFromParcel(Parcel source) {
            return new MembershipCard(source);
        }


        public MembershipCard[] newArray(int size) {
            return new MembershipCard[size];
        }
    };
     @SerializedName("comid")
    private String sellerId;
    @SerializedName("comname")
    private String sellerName;
    @SerializedName("legalright")
    private String legalRight;
    @SerializedName("cardpic")
    private String cardImgUrl;
    @SerializedName("exptime")
    private String expirationDate;
    @SerializedName("efftime")
    private String effectiveDate;
    @SerializedName("memid")
    private String cardId;
    /**
     * Without SerializedName, Gson matches these by field name; expired can also be changed later
     * through setExpired.
     */
    private boolean expired;
    private String clsid;

    public String getSellerId() {
        return sellerId;
    }


    public String getSellerName() {
        return sellerName;
    }


    public String getCardImgUrl() {
        return cardImgUrl;
    }


    public String getLegalRight() {
        return legalRight;
    }


    public String getExpirationDate() {
        return expirationDate;
    }


    /**
     * True only when both cardId and sellerId are null; a card that has a name or image but
     * neither id still counts as unset.
     */
    public boolean isUnset() {

        return cardId == null && sellerId == null;
    }

    public String getClsid() {
        return clsid;
    }


    public void setExpired(boolean expired) {
        this.expired = expired;

    }

    public boolean isExpired() {
        return expired;
    }

    public MembershipCard() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: cardId, sellerId,
        // sellerName, cardImgUrl, legalRight, effectiveDate, expirationDate, clsid, then expired.
        // Adding a field means changing both places at the same position.
        dest.writeString(this.cardId);
        dest.writeString(this.sellerId);
        dest.writeString(this.sellerName);
        dest.writeString(this.cardImgUrl);
        dest.writeString(this.legalRight);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.expirationDate);
        dest.writeString(this.clsid);
        // The boolean goes as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(expired ? (byte) 1 : (byte) 0);
    }

    protected MembershipCard(Parcel in) {
        this.cardId = in.readString();
        this.sellerId = in.readString();
        this.sellerName = in.readString();
        this.cardImgUrl = in.readString();
        this.legalRight = in.readString();
        this.effectiveDate = in.readString();
        this.expirationDate = in.readString();
        this.clsid = in.readString();
        this.expired = in.readByte() != 0;
    }
}
