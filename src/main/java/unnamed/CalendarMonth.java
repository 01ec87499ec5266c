/*
 * Holds one month of calendar grid cells along with its year and month. The public constructor
 * builds the cells through CalendarDataBuilder, while the Parcel constructor restores them from
 * the parcel without rebuilding.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CalendarMonth implements Parcelable {
    private List<CheckDay> mGridViewDatas;
    private int mYear;
    private int mMonth;

    public CalendarMonth(int year, int month) {
        CalendarDataBuilder mDateLogic = new CalendarDataBuilder();

        // Months 13 to 24 roll into the next year, so (2023, 14) becomes (2024, 2); only one year
        // is ever added.
        if (12 < month) {
            // 给定的月份大于12
            month -= 12;
            year++;
        }

        mMonth = month;
        mYear = year;

        // Uses the normalized year and month so the cells match what the getters report.
        mGridViewDatas = mDateLogic.buildDays(year, month);
    }

    public List<CheckDay> getGridViewDatas() {
        return mGridViewDatas;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getYear() {
        return mYear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mYear);
        dest.writeInt(this.mMonth);
        dest.writeList(this.mGridViewDatas);
    }

    /**
     * Reads year, month and then the list, mirroring writeToParcel. CheckDay's class loader is
     * passed so the list items can be unparceled.
     */
    protected CalendarMonth(Parcel in) {
        this.mYear = in.readInt();
        this.mMonth = in.readInt();
        this.mGridViewDatas = new ArrayList<>();
        in.readList(this.mGridViewDatas, CheckDay.class.getClassLoader());
    }

    public static final Parcelable.Creator<CalendarMonth> CREATOR = new Parcelable.Creator<CalendarMonth>() {
        @Override
        public CalendarMonth createFromParcel(Parcel source) {
            return new CalendarMonth(source);
        }

        @Override
        public CalendarMonth[] newArray(int size) {
            return new CalendarMonth[size];
        }
    };

}
