/*
 * Holds one shared formatter for year-month-day date strings.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class DateFormats {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
}
