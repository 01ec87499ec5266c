/*
 * Holds one promotion as Gson reads it from the server's keys, and carries it between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order (id, type,
 * title, message, gifts), since the reader takes the values back by position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A promotion on a product: type "0" invitation, "2" gifts (the gift SKUs), others a message.
 */
public class PromotionBean implements Parcelable {
    @SerializedName("promotionid")
    private String promotionId;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("msg")
    private String message;
    @SerializedName("gifts")
    private List<SkuItem> gifts;

    /**
     * The empty constructor lets the bean be built before its fields are filled from JSON.
     */
    public PromotionBean() {
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public List<SkuItem> getGifts() {
        return gifts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotionId);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(message);
        // Written as a typed list and read with SkuItem's creator. A null list writes a marker
        // that createTypedArrayList reads back as null.
        dest.writeTypedList(gifts);
    }

    protected PromotionBean(Parcel in) {
        promotionId = in.readString();
        type = in.readString();
        title = in.readString();
        message = in.readString();
        gifts = in.createTypedArrayList(SkuItem.CREATOR);
    }

    public static final Creator<PromotionBean> CREATOR = new Creator<PromotionBean>() {
        @Override
        public PromotionBean createFromParcel(Parcel source) {
            return new PromotionBean(source);
        }

        @Override
        public PromotionBean[] newArray(int size) {
            return new PromotionBean[size];
        }
    };
}
