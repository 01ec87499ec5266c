/*
 * Holds an appointment's booking details as public fields and flattens them into an Android Parcel
 * and back, so the record can travel between components.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentInfo implements Parcelable {
    //预约时间描述
	public String apmtimedesc;
	//预约人
	public String apmuser;
	/*预约门店id*/
	public String apmshopid;
    /*电话*/
	public String apmphone;
	/*预约门店名称*/
	public String apmshopname;
    /*性别*/
	public int apmsex;
	/*是否已婚*/
	public int apmmarried;
	/*身份证号*/
	public String apmidentity;
	/*纬度*/	
	public String lat;
	/*经度*/
	public String lon;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in a fixed order, and the Parcel constructor reads them in exactly
		// this order; adding or reordering a field here without the same change there shifts every
		// later value.
		dest.writeString(this.apmtimedesc);
        dest.writeString(this.apmuser);
        dest.writeString(this.apmshopid);
        dest.writeString(this.apmphone);
        dest.writeString(this.apmshopname);
        dest.writeInt(this.apmsex);
        dest.writeInt(this.apmmarried);
        dest.writeString(this.apmidentity);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
    }

	public AppointmentInfo() {
	}

	/**
	 * Used by CREATOR to rebuild an instance; sex and married status come back as ints, the rest
	 * as possibly null strings.
	 */
	protected AppointmentInfo(Parcel in) {
		this.apmtimedesc = in.readString();
		this.apmuser = in.readString();
		this.apmshopid = in.readString();
		this.apmphone = in.readString();
		this.apmshopname = in.readString();
		this.apmsex = in.readInt();
		this.apmmarried = in.readInt();
		this.apmidentity = in.readString();
		this.lat = in.readString();
		this.lon = in.readString();
	}

	public static final Parcelable.Creator<AppointmentInfo> CREATOR = new Parcelable.Creator<AppointmentInfo>() {
		@Override
		public AppointmentInfo createFromParcel(Parcel source) {
			return new AppointmentInfo(source);
		}

		@Override
		public AppointmentInfo[] newArray(int size) {
			return new AppointmentInfo[size];
		}
	};
}
