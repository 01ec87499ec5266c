package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds the day cells of a month grid (weeks start on Sunday): blank cells (day -1, no date) before the first
 * day, then one cell per day; the stay's check-in is marked 1, check-out 2 and the nights between 3.
 */
public class CalendarDataBuilder {

    public List<CheckDay> buildDays(int year, int month) {
        List<CheckDay> days = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int blanks = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            CheckDay blank = new CheckDay();
            blank.setDay(-1);
            days.add(blank);
        }
        int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) {
            CheckDay day = new CheckDay();
            day.setDay(d);
            day.setDate(new SimpleDate(new Date(year - 1900, month - 1, d)));
            day.setToday(DateUtils3.getDayIndex(year, month, d) == 0);
            days.add(day);
        }
        return days;
    }

    public List<CheckDay> buildMonthData(int year, int month, SimpleDate checkIn, SimpleDate checkOut) {
        List<CheckDay> days = buildDays(year, month);
        for (CheckDay day : days) {
            SimpleDate date = day.getDate();
            if (date == null) {
                continue;
            }
            if (checkIn != null && date.compareTo(checkIn) == 0) {
                day.setCheckType(1);
            } else if (checkOut != null && date.compareTo(checkOut) == 0) {
                day.setCheckType(2);
            } else if (checkIn != null && checkOut != null && date.compareTo(checkIn) > 0 && date.compareTo(checkOut) < 0) {
                day.setCheckType(3);
            }
        }
        return days;
    }
}
