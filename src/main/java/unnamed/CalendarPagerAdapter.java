/*
 * Pager adapter for the calendar with one MonthView per page. Positions map to months through
 * MonthCollection, which counts months from the first month of the min date and builds each
 * month's first day when asked, caching it. createItem and getPositionForItem turn these into
 * views and back.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarPagerAdapter extends BasePagerAdapter {

    @Override
    protected CalendarItem createItem(int position) {
        return createMonthView(position);
    }

    @Override
    protected int getPositionForItem(CalendarItem item) {
        return getPositionForItem((MonthView) item);
    }

    public CalendarPagerAdapter(MaterialCalendarView mcv) {
        super(mcv);
    }

    protected MonthView createMonthView(int position) {
        return new MonthView(mContext, getMonth(position), getFirstDayOfWeek());
    }

    /**
     * The page index is worked out again from the view's first day, so it matches the positions
     * that get() produces.
     */
    protected int getPositionForItem(MonthView view) {
        CalendarDay month = view.getFirstViewDay();
        return getMonthCollection().indexOf(month);
    }

    @Override
    protected boolean isViewFromObject(Object object) {
        return object instanceof MonthView;
    }

    @Override
    protected IndexedItems createMonthCollection(CalendarDay min, CalendarDay max) {
        return new MonthCollection(min, max);
    }

    public static class MonthCollection implements IndexedItems {

        private SparseArrayCompat<CalendarDay> monthCache = new SparseArrayCompat<>();
        private final CalendarDay firstMonth;
        private final int count;

        /**
         * min and max are cut to the first of their month, so every day in a month gives the same
         * index.
         */
        public MonthCollection(@NonNull CalendarDay min, @NonNull CalendarDay max) {
            //Normalize to first of month
            firstMonth = CalendarDay.from(min.getYear(), min.getMonth(), 1);
            // With 0-based months, a first month of March 2020 (month 2) and a max of January 2021
            // (month 0) give 1*12 + (0-2) = 10, so count is 11.
            count = indexOf(CalendarDay.from(max.getYear(), max.getMonth(), 1)) + 1;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public int indexOf(CalendarDay day) {
            // Days before the first month give a negative index, and days after max give an index
            // of count or more; no range check is made.
            int yDiff = day.getYear() - firstMonth.getYear();
            int mDiff = day.getMonth() - firstMonth.getMonth();
            return yDiff * 12 + mDiff;
        }

        @Override
        public CalendarDay get(int position) {
            // Each position's CalendarDay is built once and then reused from the cache.
            CalendarDay re = monthCache.get(position);
            if (re == null) {
                int numY = position / 12;
                int numM = position % 12;

                int year = firstMonth.getYear() + numY;
                int month = firstMonth.getMonth() + numM;
                // If the first month is November (10), position 3 gives numY 0 and numM 3, so
                // month is 13. That wraps to year + 1 and month 1.
                if (month >= 12) {
                    year++;
                    month -= 12;
                }
                re = CalendarDay.from(year, month, 1);
                monthCache.put(position, re);
            }

            return re;
        }
    }



}
