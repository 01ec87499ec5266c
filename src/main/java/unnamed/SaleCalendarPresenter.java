/*
 * Loads a ticket item's sale dates and the sale plan for a chosen date, and reports to a
 * DateSelectedCallback view. loadSaleList turns the date list into a run of calendar months, then
 * hands over the list itself. loadAdDetail fetches the plan for the view's selected date. Results
 * and errors are dropped if the view has detached.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import rx.Subscriber;

public class SaleCalendarPresenter extends BasePresenter<SaleCalendarContract.DateSelectedCallback> {
    private OrderDataSource repository;

    public SaleCalendarPresenter() {
        // The field has no initializer, so this branch always runs.
        if (repository == null) {
            repository = new TicketRepositoryImpl();
        }
    }

    /**
     * 请求可售日期列表
     */
    public void loadSaleList() {
        repository.getSaleDateList(mvpView.getItemCode(), new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.onLoadError(e.getMessage());
                }
            }

            @Override
            public void onNext(Object obj) {
                handleSaleList((List<SaleDate>) obj);
            }

            public void handleSaleList(List<SaleDate> list) {
                if (isViewAttached()) {
                    // The month range is built before the day list is handed over, so the view
                    // gets showSaleMonths before showSaleDates.
                    buildSaleDates(list);
                    mvpView.showSaleDates(list);
                }
            }
        });
    }

    /**
     * 在获取到的可售日期列表基础上补全可售日期的月份
     */
    private void buildSaleDates(List<SaleDate> saleList) {
        // With no list, or when the first or last date does not split into three parts on "-",
        // three months from the current one are shown. Otherwise the range runs from the first
        // date's month to the last date's month, inclusive. The list must therefore be in date
        // order.
        List<CalendarMonth> saleDates = new ArrayList<>();
        int yearStart = DateUtils3.getYear();
        int monthStart = DateUtils3.getMonth();
        int mCount = 3;
        if (saleList != null && saleList.size() > 0) {
            String[] start  =
                    (TextUtils.isEmpty(saleList.get(0).saledate) ? "" : saleList.get(0).saledate).split("-");
            String[] end  =
                    (TextUtils.isEmpty(saleList.get(saleList.size()-1).saledate) ? ""
                            : saleList.get(saleList.size()-1).saledate).split("-");
            // Checking the length does not check the parts; a non-numeric year or month makes
            // parseInt throw NumberFormatException.
            if (2 < start.length && 2 < end.length) {
                yearStart = Integer.parseInt(start[0]);
                // The first date's month is kept if its year is later than now, or if it is in the
                // current year and not before the current month; otherwise the current month is
                // used. Example: now month 5 of year Y, first date month 3 of Y, last month 2 of
                // Y+1 gives start 5 and count 12*1 + (2-5) + 1 = 10.
                monthStart =
                        yearStart > DateUtils3.getYear() ? Integer.parseInt(start[1]) : (yearStart == DateUtils3.getYear() && monthStart <= Integer.parseInt(start[1]) ? Integer.parseInt(start[1]) : monthStart);
                yearStart = Math.max(yearStart, DateUtils3.getYear());
                int yearEnd = Integer.parseInt(end[0]);
                int monthEnd = Integer.parseInt(end[1]);
                mCount = 12 * (yearEnd - yearStart) + (monthEnd - monthStart) + 1;
            }
        }

        for (int i = 0; i < mCount; i ++) {
            // Months are not wrapped, so the example above passes 5 through 14 to CalendarMonth.
            saleDates.add(new CalendarMonth(yearStart, monthStart + i));
        }
        if (isViewAttached()) {
            mvpView.showSaleMonths(saleDates);
        }
    }

    /**
     * 请求指定日期的售卖详情
     */
    public void loadAdDetail() {
        // The item code and selected date are read from the view when the call is made.
        repository.getSaleDateDetail(mvpView.getItemCode(), mvpView.getSelectedDate(),
                new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            mvpView.showPersonLoadError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        handleSalePlan((SalePlan) obj);
                    }

                    public void handleSalePlan(SalePlan bean) {
                        if (isViewAttached()) {
                            mvpView.showTicketDetail(bean);
                        }
                    }
                });
    }

}
