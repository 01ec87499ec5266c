/*
 * Adapts a list of CheckDay cells to a date grid. Each cell shows its day number or the today
 * label, greyed when it is before today, with a tag and background chosen by its check type.
 * lockSelection resets every type to 0 and refreshes the grid.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.Date;
import java.util.List;

/**
 * One month of the hotel date grid: past days greyed, check-in/check-out marked, the nights between shaded.
 */
public class HotelDateAdapter extends BaseAdapter {
    private final Context context;
    private final List<CheckDay> days;
    private SimpleDate selectedDate;

    public HotelDateAdapter(Context context, SimpleDate selectedDate, List<CheckDay> days) {
        this.context = context;
        this.selectedDate = selectedDate;
        this.days = days;
    }

    public void setSelectedDate(SimpleDate selectedDate) {
        this.selectedDate = selectedDate;
    }

    /** Clears the marks of an earlier stay before a new check-in is picked. */
    public void lockSelection() {
        for (CheckDay day : days) {
            day.setCheckType(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public CheckDay getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hotel_date, parent, false);
        }
        TextView dayView = (TextView) view.findViewById(R.id.tv_day);
        TextView tagView = (TextView) view.findViewById(R.id.tv_check_tag);
        CheckDay day = days.get(position);
        // Day -1 is an empty cell. Its text and background are reset because a recycled view may
        // still carry an earlier day's marks.
        if (day.getDay() == -1) {
            dayView.setText("");
            tagView.setText("");
            view.setBackgroundColor(0);
            return view;
        }
        dayView.setText(day.isToday() ? context.getString(R.string.today) : String.valueOf(day.getDay()));
        // Today is rebuilt on every call from DateUtils3; the offsets fit Date's constructor,
        // which counts years from 1900 and months from 0.
        SimpleDate today = new SimpleDate(new Date(DateUtils3.getYear() - 1900, DateUtils3.getMonth() - 1, DateUtils3.getDate()));
        // A compareTo result below 0 means the day is earlier than today.
        boolean past = day.getDate().compareTo(today) < 0;
        dayView.setTextColor(context.getResources().getColor(past ? R.color.light_text_color : R.color.default_text_color));
        // Type 1 tags check-in and type 2 check-out, both on the primary colour; type 3 shades a
        // night in between with hotel_stay_range. Any other value leaves no tag and a transparent
        // background.
        int type = day.getCheckType();
        tagView.setText(type == 1 ? context.getString(R.string.hotel_check_in) : type == 2 ? context.getString(R.string.hotel_check_out) : "");
        view.setBackgroundColor(type == 1 || type == 2 ? context.getResources().getColor(R.color.colorPrimary)
                : type == 3 ? context.getResources().getColor(R.color.hotel_stay_range) : 0);
        return view;
    }
}
