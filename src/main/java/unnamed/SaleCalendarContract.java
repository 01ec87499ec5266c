package unnamed;

import java.util.List;

/**
 * The ticket sale calendar (TicketSaleDateActivity): the plan's sale days by month, then the plan of the picked day.
 */
public interface SaleCalendarContract {
    interface DateSelectedCallback extends ActivityView {
        /** The sale plan's code. */
        String getItemCode();

        /** The picked day, yyyy-MM-dd. */
        String getSelectedDate();

        void showSaleDates(List<SaleDate> saleDates);

        void showSaleMonths(List<CalendarMonth> months);

        void onLoadError(String msg);

        void showTicketDetail(SalePlan plan);

        void showPersonLoadError(String msg);

        void showToast(String msg);
    }
}
