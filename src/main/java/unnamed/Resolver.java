package unnamed;

import android.support.annotation.NonNull;

/**
 * Resolves the label shown for a calendar day.
 */
public interface Resolver {

    /**
     * Default resolver.
     */
    Resolver DEFAULT = new DayOfMonthFormatter();

    /**
     * Resolve the text for a day.
     *
     * @param day a day to be resolved
     * @return The text to display for this day
     */
    @NonNull
    String resolve(@NonNull CalendarDay day);
}
