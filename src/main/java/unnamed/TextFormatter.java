/*
 * Contract that turns a CalendarDay into the text shown for it.
 */
package unnamed;

public interface TextFormatter {

    CharSequence format(CalendarDay day);
}
