/*
 * Formats a CalendarDay as a month title, with the year followed by the full month name using the
 * pattern "yyyy MMMM".
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Format the month title
 */
public class MonthTitleFormatter implements TextFormatter {

    private final DateFormat dateFormat;

    public MonthTitleFormatter() {
        // The default locale is captured once here, so later locale changes do not affect an
        // existing instance.
        dateFormat = new SimpleDateFormat("yyyy MMMM", Locale.getDefault());
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}
