/*
 * Callback through which a MaterialCalendarView reports a day being selected or deselected.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public interface DateSelectListener {
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
