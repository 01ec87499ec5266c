/*
 * Holds one product's details as a Parcelable: ids, name and code, pictures, address and
 * coordinates, favorite state, descriptions, the ticket list and cancellation rules. After
 * creation only the booking mode, cancellation text, description, ticket list and isFavorite flag
 * can be changed. The Parcel constructor rebuilds an instance by reading values in exactly the
 * order writeToParcel writes them, using the ImageInfo and SaleTicket creators for the two lists.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductDetail implements Parcelable {
    
    public String getProductId() {
        return prdid;
    }
    
    public String getProductName() {
        return prdtname;
    }
    
    public String getProductCode() {
        return prdcd;
    }
    
    public String getClassId() {
        return clsid;
    }
    
    public List<ImageInfo> getPictures() {
        return piclist;
    }
    
    public String getAddr() {
        return addr;
    }
    
    public String getLat() {
        return lat;
    }
    
    public String getLon() {
        return lon;
    }
    
    public int getFavFlag() {
        return favflag;
    }
    
    public boolean isFavorite() {
        return isFavorite;
    }
    
    /**
     * Changes only isFavorite; favflag keeps whatever value it had.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
    
    public String getShortDesc() {
        return shortdesc;
    }
    
    public String getProdDes() {
        return proddes;
    }
    
    public List<SaleTicket> getSaleList() {
        return salelist;
    }
    
    /**
     * @return 预定或现场
     */
    public String getPickOrBook() {
        return pickorbook;
    }
    
    /**
     * @return 退订限制类型
     */
    public int getCancelType() {
        return canceltype;
    }
    
    /**
     * @return 退订规则的文字说明
     */
    public String getCancellation() {
        return cancellation;
    }
    
    private String prdid;   //产品id
    private String prdtname;   //名称
    private String prdcd;  //产品编码
    private String clsid;  //产品大类id
    private List<ImageInfo> piclist;   //图片列表
    private String addr;   //地址
    private String lat;   //纬度
    private String lon;   //经度
    private int favflag;  //是否已收藏
    private boolean isFavorite;
    private String destination;
    private String shortdesc;
    private String proddes;
    private List<SaleTicket> salelist;   //售票列表
    private String deptime;   //出发时间
    private String deppoint;  //出发点
    private String pickorbook;  //预定或现场
    private int canceltype;  //退订限制类型
    private String cancellation;  //退订规则的文字说明
    
    public void setPickOrBook(String pickorbook) {
        this.pickorbook = pickorbook;
    }
    
    public void setCancellation(String cancellation) {
        this.cancellation = cancellation;
    }
    
    public void setProdDes(String proddes) {
        this.proddes = proddes;
    }
    
    public void setSaleList(List<SaleTicket> salelist) {
        this.salelist = salelist;
    }
    
    public ProductDetail() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prdid);
        dest.writeString(this.prdtname);
        dest.writeString(this.prdcd);
        dest.writeString(this.clsid);
        // Each ImageInfo is flattened through its own writeToParcel; a null list is written as a
        // null marker and comes back as null.
        dest.writeTypedList(this.piclist);
        dest.writeString(this.addr);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeInt(this.favflag);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.destination);
        dest.writeString(this.shortdesc);
        dest.writeString(this.proddes);
        dest.writeTypedList(this.salelist);
        dest.writeString(this.deptime);
        dest.writeString(this.deppoint);
        dest.writeString(this.pickorbook);
        dest.writeInt(this.canceltype);
        dest.writeString(this.cancellation);
    }
    
    protected ProductDetail(Parcel in) {
        this.prdid = in.readString();
        this.prdtname = in.readString();
        this.prdcd = in.readString();
        this.clsid = in.readString();
        // Rebuilds each picture with ImageInfo.CREATOR into a new ArrayList rather than the list
        // that was written.
        this.piclist = in.createTypedArrayList(ImageInfo.CREATOR);
        this.addr = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.favflag = in.readInt();
        // Any non-zero byte reads as true, matching the 1 written for a favorite.
        this.isFavorite = in.readByte() != 0;
        this.destination = in.readString();
        this.shortdesc = in.readString();
        this.proddes = in.readString();
        // If a SaleTicket reads back a different number of bytes than it wrote, every field from
        // deptime onward is misread.
        this.salelist = in.createTypedArrayList(SaleTicket.CREATOR);
        this.deptime = in.readString();
        this.deppoint = in.readString();
        this.pickorbook = in.readString();
        this.canceltype = in.readInt();
        this.cancellation = in.readString();
    }
    
    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel source) {
            return new ProductDetail(source);
        }
        
        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }
    };
}
