package unnamed;

/**
 * A per-day test and a selection hook for calendar items.
 */
public interface ItemFilter {


	void onSelected(DayDecoration item);

	boolean accept(CalendarDay calendarDay);
}
