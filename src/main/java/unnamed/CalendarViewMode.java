package unnamed;

/**
 * Calendar view modes and the number of weeks each one shows
 */
public enum CalendarViewMode {
    /**
     * Shows 6 weeks
     */
    MONTHS(6),
    /**
     * Shows 1 week
     */
    WEEKS(1);
    public final int visibleWeeksCount;
    CalendarViewMode(int visibleWeeksCount) {
        this.visibleWeeksCount = visibleWeeksCount;
    }
}
