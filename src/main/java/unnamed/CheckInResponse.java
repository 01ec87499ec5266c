/*
 * Carries a check-in record and a task list, and makes them Parcelable on top of BaseResponse's
 * own fields. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order: superclass first, then checkmsg, then tasklist. Otherwise the read-back values land in
 * the wrong fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CheckInResponse extends BaseResponse {

    private CheckInInfo checkmsg;
    private List<TaskItem> tasklist;

    public CheckInInfo getCheckmsg() {
        return checkmsg;
    }

    public List<TaskItem> getTasklist() {
        return tasklist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.checkmsg, flags);
        dest.writeTypedList(this.tasklist);
    }

    public CheckInResponse() {
    }

    protected CheckInResponse(Parcel in) {
        super(in);
        this.checkmsg = in.readParcelable(CheckInInfo.class.getClassLoader());
        this.tasklist = in.createTypedArrayList(TaskItem.CREATOR);
    }

    /**
     * Android rebuilds instances and arrays through this creator, which delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CheckInResponse> CREATOR = new Parcelable.Creator<CheckInResponse>() {
        @Override
        public CheckInResponse createFromParcel(Parcel source) {
            return new CheckInResponse(source);
        }

        @Override
        public CheckInResponse[] newArray(int size) {
            return new CheckInResponse[size];
        }
    };
}
