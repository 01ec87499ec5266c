/*
 * Calendar date held as a year, a month from 1 to 12 and a day, built from a java.util.Date and
 * convertible back. Values are checked by DateFormatter.validate, and a rejected date leaves all
 * three fields at zero with valid false. compareTo orders dates by whole seconds since the epoch
 * at local midnight, while compareDates returns a day count from DateFormatter.daysBetween.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

/**
 * 简单的日期实体
 *
 */
public class SimpleDate implements Serializable {
    private static final long serialVersionUID = 1L;
    private int year;
    private int month;// 1-12
    private int day;
    private boolean valid = false;

    private SimpleDate() {
    }

    public SimpleDate(Date date) {
        // Date.getYear counts from 1900 and getMonth counts from 0, so both are shifted to give a
        // full year and a 1-based month.
        setDate(date.getYear() + 1900, date.getMonth() + 1, date.getDate());
    }

    long getTime() {
        // The time is divided by 1000 to give seconds, and because each date sits at midnight, the
        // same day compares equal.
        return new Date(year - 1900, month - 1, day).getTime() / 1000L;
    }

    private boolean setDate(int y, int m, int d) {
        boolean valid = true;
        if (!isValidDate(y, m, d)) {
            valid = false;
        } else {
            year = y;
            month = m;
            day = d;
            this.valid = true;
        }
        return valid;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public Date getDate() {
        return new Date(year - 1900, month - 1, day);
    }

    private boolean isValidDate(int year, int month, int day) {
        boolean valid = DateFormatter.validate(year, month, day);
        return valid;
    }

    public int compareTo(SimpleDate another) {
        long newTime = this.getTime();
        long oldTime = another.getTime();
        if (newTime < oldTime) {
            return -1;
        } else if (newTime == oldTime) {
            return 0;
        } else {
            return 1;
        }
    }

    public static int compareDates(SimpleDate src, SimpleDate desc) {
        Date date1 = src.getDate();
        Date date2 = desc.getDate();

        return (int) DateFormatter.daysBetween(date1, date2);
    }
}
