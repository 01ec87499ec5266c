package unnamed;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;

/**
 * A per-day test and a selection hook for calendar items: the calendar view's day decorator
 * (shouldDecorate picks the days, decorate styles them).
 */
public interface ItemFilter extends DayViewDecorator {
}
