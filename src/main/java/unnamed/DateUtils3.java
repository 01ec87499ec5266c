package unnamed;

import android.content.Context;

import com.valtelin.huifenxiang.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Today's date and dates counted in days from today.
 */
public class DateUtils3 {

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDate() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Days from today to the date (month 1 to 12): 0 today, 1 tomorrow, negative before today. */
    public static int getDayIndex(int year, int month, int day) {
        Calendar date = today();
        date.set(year, month - 1, day);
        long diff = date.getTimeInMillis() - today().getTimeInMillis();
        return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
    }

    /** 今天, 明天 or 后天 for the next days, else the weekday of the date. */
    public static String formatDate(Context context, int dayIndex, SimpleDate date) {
        switch (dayIndex) {
            case 0:
                return context.getString(R.string.today);
            case 1:
                return context.getString(R.string.tomorrow);
            case 2:
                return context.getString(R.string.the_day_after_tomorrow);
            default:
                Calendar c = Calendar.getInstance();
                c.setTime(date.getDate());
                return WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
        }
    }

    /** The date that many days from today, as 12月16日. */
    public static String formatDateOffset(int days) {
        Calendar c = today();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(c.getTime());
    }
}
