package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text in a given pattern, and day arithmetic on calendar dates.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    /** Whole calendar days from the first date to the second (negative when the second is earlier). */
    public static long daysBetween(Date from, Date to) {
        return (startOfDay(to) - startOfDay(from)) / (24L * 60 * 60 * 1000);
    }

    /** Whether year, month (1-12) and day name a real date. */
    public static boolean validate(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1) return false;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return day <= c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // adding the DST offset keeps a daylight-saving hour from changing the day count
        return c.getTimeInMillis() + c.get(Calendar.DST_OFFSET);
    }
}
