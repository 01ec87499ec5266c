/*
 * Converts timestamps in the yyyy-MM-dd HH:mm:ss pattern. parseTime yields epoch seconds, and
 * formatRelativeTime turns a Date into a Chinese relative label or a formatted date.
 * formatRelativeTimeString parses a string and then delegates to formatRelativeTime.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {
    public static Long parseTime(String strTime){
        if (TextUtils.isEmpty(strTime)){
            // Empty or null input, and any string that fails to parse, yields 0 rather than an
            // exception.
            return 0l;
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=null;
        try {
            date = sf.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date != null ? (date.getTime() / 1000) : 0;
    }
    /**
     * 格式化相对时间
     */
    public static String formatRelativeTime(Date createAt) {
        if (createAt == null){
            return null;
        }
        Date now = new Date();

        long deltaSecond = (now.getTime() - createAt.getTime()) / 1000;
        // A future date gives a negative delta, which is clamped to 0 so it reads as just now.
        deltaSecond = deltaSecond > 0 ? deltaSecond : 0;

        String result = null;

        // Bands: under 60 s shows just now, under an hour shows minutes, and under a day shows
        // hours. At least a year (31,536,000 s) shows the full date, and anything between a day
        // and a year shows month-day and time. For example, 7,200 s gives 2 hours ago.
        if (deltaSecond < 60) {
            result = "刚刚";
        } else if (deltaSecond >= 60 && deltaSecond < 60 * 60) {
            result = deltaSecond / 60 + " 分钟前";
        } else if (deltaSecond >= 60 * 60 && deltaSecond < 24 * 60 * 60) {
            result = deltaSecond / 60 / 60 + " 小时前";
        } else if (deltaSecond >= 24 * 60 * 60 * 365) {
            result = DateFormatter.format(createAt, "yyyy-MM-dd");
        } else {
            result = DateFormatter.format(createAt, "MM-dd HH:mm");
        }
        return result;
    }

    /**
     * 把yyyy-MM-dd HH:mm:ss格式的时间字符串转化为相对时间格式
     */
    public static String formatRelativeTimeString(String createAt){
        try {
            if (createAt != null){
                Date date = DateFormatter.parse(createAt, "yyyy-MM-dd HH:mm:ss");
                return formatRelativeTime(date);
            }
            return createAt;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure returns the original string unchanged.
        return createAt;
    }
}
