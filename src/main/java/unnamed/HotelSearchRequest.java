/*
 * Carries hotel search criteria (city, dates, keyword, sort order, star, price and facility
 * filters, page) and lets Android pass them between components as a Parcel. Callers fill the
 * fields through setters. writeToParcel flattens the object, and CREATOR rebuilds it through the
 * Parcel constructor. Both must handle the base request first, then the fields in one shared
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotelSearchRequest extends BaseRequest {

    /**
     * Android's Parcel machinery looks up this static CREATOR to rebuild instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<HotelSearchRequest> CREATOR = new Parcelable.Creator<HotelSearchRequest>() {

        @Override
        public HotelSearchRequest createFromParcel(Parcel source) {
            return new HotelSearchRequest(source);
        }

        @Override
        public HotelSearchRequest[] newArray(int size) {
            return new HotelSearchRequest[size];
        }

    };

    private String cityid; //城市id
    private String keyword; //关键字
    private String begindate; //入住时间
    private String enddate; //离店时间
    private String order; //排序
    private List<HotelStarLevel> starlist; //星级hotelStarLevel的值
    private List<PriceRange> pcrangelist; //价格范围
    private String bdname;
    private String areaid; //区域ID
    private String isconfirm; //是否确认
    private String iscancel; //是否可取消
    private List<Facility> facilitielist; //设施
    private String pageno;


    public HotelSearchRequest() {
        // Hands a fixed code string to BaseRequest, so every instance built this way carries the
        // same base value.
        super("200");
    }

    public void setCityId(String cityid) {
        this.cityid = cityid;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setBeginDate(String begindate) {
        this.begindate = begindate;
    }

    public void setEndDate(String enddate) {
        this.enddate = enddate;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setStarList(List<HotelStarLevel> starlist) {
        this.starlist = starlist;
    }

    public void setPcRangeList(List<PriceRange> pcrangelist) {
        this.pcrangelist = pcrangelist;
    }

    public void setBdName(String bdname) {
        this.bdname = bdname;
    }

    public void setAreaId(String areaid) {
        this.areaid = areaid;
    }

    public void setFacilitieList(List<Facility> facilitielist) {
        this.facilitielist = facilitielist;
    }

    public void setPageNo(String pageno) {
        this.pageno = pageno;
    }
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseRequest part is written first because the Parcel constructor reads it back first
        // through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.cityid);
        dest.writeString(this.keyword);
        dest.writeString(this.begindate);
        dest.writeString(this.enddate);
        dest.writeString(this.order);
        // writeTypedList writes a count and then each element, or a -1 marker for a null list,
        // which createTypedArrayList reads back as null.
        dest.writeTypedList(this.starlist);
        dest.writeTypedList(this.pcrangelist);
        dest.writeString(this.bdname);
        dest.writeString(this.areaid);
        dest.writeString(this.isconfirm);
        dest.writeString(this.iscancel);
        dest.writeTypedList(this.facilitielist);
        dest.writeString(this.pageno);
    }

    /**
     * Reads must mirror writeToParcel field for field; strings carry no field names, so swapping
     * two reads silently swaps their values.
     */
    protected HotelSearchRequest(Parcel in) {
        super(in);
        this.cityid = in.readString();
        this.keyword = in.readString();
        this.begindate = in.readString();
        this.enddate = in.readString();
        this.order = in.readString();
        // Each element is rebuilt through its own type's CREATOR, so the list types here must
        // match those written.
        this.starlist = in.createTypedArrayList(HotelStarLevel.CREATOR);
        this.pcrangelist = in.createTypedArrayList(PriceRange.CREATOR);
        this.bdname = in.readString();
        this.areaid = in.readString();
        this.isconfirm = in.readString();
        this.iscancel = in.readString();
        this.facilitielist = in.createTypedArrayList(Facility.CREATOR);
        this.pageno = in.readString();
    }

}
