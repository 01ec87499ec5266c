/*
 * Callback that reports which calendar day was picked in a MaterialCalendarView.
 */
package unnamed;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * description: 点击回调接口
 */

public interface CalendarSelectionListener {

    void onDateSelected(MaterialCalendarView mcv, CalendarDay calendarDay);
}
