/*
 * Fetches the days to mark as supported on a calendar and keeps them for day-by-day lookup, and
 * separately fetches parameters whose outcome is handed to the view. Both requests go through the
 * repository with anonymous subscribers, and each callback touches the view only while it is still
 * attached. The stored list is replaced only by a non-empty result, so isSupportDay keeps
 * answering from the previous list when an empty one arrives.
 */
package unnamed;

import java.util.List;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import rx.Subscriber;

public class CalendarPresenter extends BasePresenter<ApiRequestSource.ApiRequest> {
    private List<CalendarDay> supportDays;
    private OrderSubmitter model = new CareRepositoryImpl();

    public void loadSupportDays(){
        model.getSupportDate(mvpView.getMethod(), mvpView.getPath(), mvpView.getBody(), new Subscriber() {
            @Override
            public void onNext(Object o) {
                updateSupportDays((List<CalendarDay>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // A failed load goes to the view's submit call instead of clearing the
                    // calendar.
                    mvpView.submit();
                }
            }

            public void updateSupportDays(List<CalendarDay> supportDays) {
                if (isViewAttached()) {
                    if (supportDays != null && supportDays.size() != 0) {
                        CalendarPresenter.this.supportDays = supportDays;
                        mvpView.refresh();
                    } else {
                        mvpView.clear();
                    }
                }
            }
        });
    }

    public void loadParams(){
        model.makeApm(mvpView.getApmParams(), new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleParams((BaseResponse) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // On failure the error message goes into the body, while success sets the path
                    // from the response message.
                    mvpView.setBody(e.getMessage());
                }
            }

            public void handleParams(BaseResponse baseResponse) {
                if (isViewAttached()){
                    mvpView.setPath(baseResponse.getMsg());
                }
            }
        });
    }

    public boolean isSupportDay(CalendarDay day) {
        if (supportDays != null) {
            for (CalendarDay calendarDay : supportDays) {
                if (calendarDay.equals(day)) {
                    return true;
                }
            }
        }
        return false;
    }
}
