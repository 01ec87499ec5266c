/*
 * Fetches the dates a shop can take appointments and submits appointments, both as CareService
 * calls built by RequestHelper. getSupportDate sends request 85 with the shop id and date range,
 * then removes entries whose count is zero or below from the emitted list. It turns the remaining
 * date strings into CalendarDay values, and the subscriber receives that list. makeApm sends
 * request 86 with the caller's params as given.
 */
package unnamed;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.valtelin.huifenxiang.product.guanaihui.CareService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CareRepositoryImpl implements OrderSubmitter {
    @Override
    public void getSupportDate(String shopid, String startDate, String endDate, Subscriber subscriber) {
        RequestHelper.subscribe(CareService.createApi().getSupportDate(
                RequestHelper.buildRequest(85, new String[]{
                        "shopid", shopid,
                        "begindate", startDate,
                        "enddate", endDate
                }))
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The emitted item must be a List<DateCount>; any other type fails this
                        // cast with a ClassCastException inside the stream.
                        filterSupportDates((List<DateCount>) o);
                    }

                    // drops dates that have no count left
                    private void filterSupportDates(List<DateCount> supportDateList) {
                        // Removing through the iterator avoids the ConcurrentModificationException
                        // a for-each with list.remove would throw. The list itself is changed, so
                        // the following map step sees only the kept entries.
                        Iterator<DateCount> it = supportDateList.iterator();
                        while (it.hasNext()) {
                            DateCount next = it.next();
                            // Zero and negative counts are both dropped; counts 3, 0 and -1 leave
                            // only the first entry.
                            if (next.getCount() <= 0) {
                                it.remove();
                            }
                        }
                    }
                })
        .map(new Func1() {
            @Override
            public Object call(Object o) {
                return toCalendarDays((List<DateCount>) o);
            }
            private List<CalendarDay> toCalendarDays(List<DateCount> supportDateBeen) {
                List<CalendarDay> supportDays = new ArrayList<>();
                // A new formatter on each call, so no formatter instance is shared between calls.
                // Each date string must begin with year, month and day separated by hyphens.
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                for (DateCount dateBean : supportDateBeen) {
                    try {
                        Date parse = simpleDateFormat1.parse(dateBean.getDate());
                        CalendarDay day = CalendarDay.from(parse);
                        supportDays.add(day);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                return supportDays;
            }
        }), subscriber);
    }

    @Override
    public void makeApm(Map<String, String> params, Subscriber subscriber) {
        // The map is sent as-is, so the caller supplies every key the request needs.
        RequestHelper.subscribe(CareService.createApi().makeApm(RequestHelper.buildRequest(86, params)), subscriber);
    }
}
