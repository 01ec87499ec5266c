/*
 * Carries a transaction id, a message and a return code, exposing only the transaction id, and
 * passes them between Android components as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiResponse implements Parcelable {
    
    private String trid;
    private String msg;
    private String retcode;
    
    public String getTransactionId(){
        return trid;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trid);
        dest.writeString(this.msg);
        dest.writeString(this.retcode);
    }
    
    public ApiResponse() {
    }
    
    protected ApiResponse(Parcel in) {
        this.trid = in.readString();
        this.msg = in.readString();
        this.retcode = in.readString();
    }
    
    public static final Creator<ApiResponse> CREATOR = new Creator<ApiResponse>() {
        @Override
        public ApiResponse createFromParcel(Parcel source) {
            return new ApiResponse(source);
        }
        
        @Override
        public ApiResponse[] newArray(int size) {
            return new ApiResponse[size];
        }
    };
}
