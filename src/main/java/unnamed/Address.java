/*
 * Holds one delivery address as text: recipient name and phone, four levels of region code and
 * name, the street address and a default flag. It can be sent between Android components through a
 * Parcel, and the SerializedName annotation maps a JSON key when Gson handles it. The Parcel
 * constructor and writeToParcel must handle the thirteen fields in the same order. equals and
 * hashCode compare all thirteen fields, and clone makes a field-by-field copy.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable, Cloneable {

    /**
     * Has a getter but no setter here, so it is filled only by the Parcel constructor or by
     * deserialization that writes fields directly.
     */
    private String addrid;
    private String name;         // 收货人名
    private String phone;        // 收货人联系方式
    private String statecode;    // 省代码
    /**
     * The four region names start as "" while their codes start as null, so a freshly built
     * Address shows empty names but null codes.
     */
    private String state = "";        // 省名称
    private String citycode;     // 市代码
    private String city = "";         // 市名称
    private String areacode;     // 区代码
    private String area = "";         // 区名称
    private String towncode;     // 街道代码
    private String town = "";         // 街道
    private String addr;         // 收货地址
    /**
     * The JSON key "isdefault" maps to this field. setDefault stores "1" or "0" as text, and
     * isDefault() treats any stored value other than "0" as true.
     */
    @SerializedName("isdefault")
    private String isDefault;    // 是否是默认地址

    /**
     * Fields are read in writeToParcel's order: the id, name and phone, then the four codes, then
     * the four names, then addr and the flag. This is not the declaration order. Changing one side
     * without the other would shift values into the wrong fields.
     */
    protected Address(Parcel in) {
        addrid = in.readString();
        name = in.readString();
        phone = in.readString();
        statecode = in.readString();
        citycode = in.readString();
        areacode = in.readString();
        towncode = in.readString();
        state = in.readString();
        city = in.readString();
        area = in.readString();
        town = in.readString();
        addr = in.readString();
        isDefault = in.readString();
    }

    /**
     * Leaves every field except the four region names null.
     */
    public Address() {
    }

    public String getAddrid() {
        return addrid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatecode() {
        return statecode;
    }

    public void setStatecode(String statecode) {
        this.statecode = statecode;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getTowncode() {
        return towncode;
    }

    public void setTowncode(String towncode) {
        this.towncode = towncode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Compares the stored text with "0", so "1" and "2" both return true.
     */
    public boolean isDefault() {
        return !isDefault.equals("0");
    }

    /**
     * Stores the flag in the same "1"/"0" text form that the JSON and the Parcel carry.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault ? "1" : "0";
    }

    /**
     * Null-aware comparison of every field, including addrid and the default flag. Two copies of
     * one address that differ only in the default flag are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Address address = (Address) o;

        if (addrid != null ? !addrid.equals(address.addrid) : address.addrid != null)
            return false;
        if (name != null ? !name.equals(address.name) : address.name != null) return false;
        if (phone != null ? !phone.equals(address.phone) : address.phone != null) return false;
        if (statecode != null ? !statecode.equals(address.statecode) : address.statecode != null)
            return false;
        if (citycode != null ? !citycode.equals(address.citycode) : address.citycode != null)
            return false;
        if (areacode != null ? !areacode.equals(address.areacode) : address.areacode != null)
            return false;
        if (towncode != null ? !towncode.equals(address.towncode) : address.towncode != null)
            return false;
        if (state != null ? !state.equals(address.state) : address.state != null) return false;
        if (city != null ? !city.equals(address.city) : address.city != null) return false;
        if (area != null ? !area.equals(address.area) : address.area != null) return false;
        if (town != null ? !town.equals(address.town) : address.town != null) return false;
        if (addr != null ? !addr.equals(address.addr) : address.addr != null) return false;
        return isDefault != null ? isDefault.equals(address.isDefault) : address.isDefault == null;

    }

    /**
     * Combines the same fields as equals, in the same order, with multiplier 31 and 0 for null.
     * Objects that are equal therefore get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = addrid != null ? addrid.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (statecode != null ? statecode.hashCode() : 0);
        result = 31 * result + (citycode != null ? citycode.hashCode() : 0);
        result = 31 * result + (areacode != null ? areacode.hashCode() : 0);
        result = 31 * result + (towncode != null ? towncode.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (area != null ? area.hashCode() : 0);
        result = 31 * result + (town != null ? town.hashCode() : 0);
        result = 31 * result + (addr != null ? addr.hashCode() : 0);
        result = 31 * result + (isDefault != null ? isDefault.hashCode() : 0);
        return result;
    }

    /**
     * Object.clone copies each field reference. All fields are immutable Strings, so the copy can
     * be changed through setters without affecting the original. The catch is not expected to run
     * because the class implements Cloneable.
     */
    @Override
    public Object clone() {
        Address o = null;
        try {
            o = (Address) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the Parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addrid);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(statecode);
        dest.writeString(citycode);
        dest.writeString(areacode);
        dest.writeString(towncode);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(town);
        dest.writeString(addr);
        dest.writeString(isDefault);
    }

    /**
     * Android looks up this static CREATOR field to rebuild Address objects and typed arrays from
     * a Parcel.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
