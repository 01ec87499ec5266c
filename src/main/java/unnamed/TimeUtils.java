package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time text to epoch seconds.
 */
public class TimeUtils {
    /**
     * "yyyy-MM-dd HH:mm:ss" in the device's zone to epoch seconds; -1 when it does not parse.
     */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
