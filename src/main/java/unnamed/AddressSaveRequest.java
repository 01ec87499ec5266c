/*
 * Builds a request body that adds, updates or deletes an address, holding the post type, address
 * id, contact name and phone, four region codes, street text and default flag as Strings. fromBean
 * fills it from an Address for an add or update. The Parcelable methods write and then read the
 * base class's fields first, followed by these ten fields in one fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddressSaveRequest extends BaseRequest {
    /**
     * Values for posttype: "1" for an add or update, "2" for a delete.
     */
    public static final String UPDATE_OR_ADD = "1";
    public static final String DELETE = "2";
    // Field names are used as JSON keys by Gson
    private String posttype;
    private String addrid;
    private String name;
    private String phone;
    private String statecode;
    private String citycode;
    private String areacode;
    private String towncode;
    private String addr;
    /**
     * Sent under the key "isdefault" rather than the field name, and holds "1" or "0", never a
     * boolean.
     */
    @SerializedName("isdefault")
    private String isDefault;

    public AddressSaveRequest() {
        super("458");
    }

    public void setPostType(String postType) {
        this.posttype = postType;
    }

    public void setAddrId(String addrId) {
        this.addrid = addrId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStateCode(String stateCode) {
        this.statecode = stateCode;
    }

    public void setCityCode(String cityCode) {
        this.citycode = cityCode;
    }

    public void setAreaCode(String areaCode) {
        this.areacode = areaCode;
    }

    public void setTownCode(String townCode) {
        this.towncode = townCode;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Encodes the flag as text, so true becomes "1" and false becomes "0".
     */
    public void setIsDefault(boolean aDefault) {
        this.isDefault = aDefault ? "1" : "0";
    }

    /**
     * Always sets the post type to UPDATE_OR_ADD. Any null region code is sent as "0", so a bean
     * with only a state code gives citycode, areacode and towncode of "0". Name, phone, addr and
     * addrid are copied as they are, including null.
     */
    public static AddressSaveRequest fromBean(Address bean) {
        AddressSaveRequest body = new AddressSaveRequest();
        body.setPostType(UPDATE_OR_ADD);
        body.setName(bean.getName());
        body.setPhone(bean.getPhone());
        body.setStateCode(bean.getStatecode() == null ? "0" : bean.getStatecode());
        body.setCityCode(bean.getCitycode() == null ? "0" : bean.getCitycode());
        body.setAreaCode(bean.getAreacode() == null ? "0" : bean.getAreacode());
        body.setTownCode(bean.getTowncode() == null ? "0" : bean.getTowncode());
        body.setAddr(bean.getAddr());
        body.setIsDefault(bean.isDefault());
        body.setAddrId(bean.getAddrid());
        return body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or fields
        // would land in the wrong slots.
        super.writeToParcel(dest, flags);
        dest.writeString(this.posttype);
        dest.writeString(this.addrid);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.statecode);
        dest.writeString(this.citycode);
        dest.writeString(this.areacode);
        dest.writeString(this.towncode);
        dest.writeString(this.addr);
        dest.writeString(this.isDefault);
    }

    /**
     * Restores the fields in exactly the order writeToParcel wrote them.
     */
    protected AddressSaveRequest(Parcel in) {
        super(in);
        this.posttype = in.readString();
        this.addrid = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.statecode = in.readString();
        this.citycode = in.readString();
        this.areacode = in.readString();
        this.towncode = in.readString();
        this.addr = in.readString();
        this.isDefault = in.readString();
    }

    public static final Parcelable.Creator<AddressSaveRequest> CREATOR = new Parcelable.Creator<AddressSaveRequest>() {
        @Override
        public AddressSaveRequest createFromParcel(Parcel source) {
            return new AddressSaveRequest(source);
        }

        @Override
        public AddressSaveRequest[] newArray(int size) {
            return new AddressSaveRequest[size];
        }
    };
}
