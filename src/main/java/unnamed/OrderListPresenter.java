/*
 * Loads order tracking records for the attached view. The view's history URL goes to the model's
 * queryTrack. On success, blank fields in each record are replaced with "-" and the list is passed
 * to setSites; on failure, the exception message goes to setHistoryUrl. Neither callback does
 * anything if the view has detached in the meantime.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class OrderListPresenter extends BasePresenter<ParityContract.ParityView> {

    private DetailModel2 model = new JdRemoteDataSource();

    public void loadOrderTrack() {
        model.queryTrack(mvpView.getHistoryUrl(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                // queryTrack is expected to emit a List<OrderTracking>; any other type fails this
                // cast with a ClassCastException.
                onTracksLoaded((List<OrderTracking>) o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.setHistoryUrl(e.getMessage());
                }
            }

            // The placeholders are written into the received records themselves, so every holder
            // of the list sees "-" afterwards.
            public void onTracksLoaded(List<OrderTracking> data) {
                if (isViewAttached()) {
                    //空字段统一显示为"-"
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            if (TextUtils.isEmpty(data.get(i).orderno)) {
                                data.get(i).orderno = "-";
                            }
                            if (TextUtils.isEmpty(data.get(i).trackcompany)) {
                                data.get(i).trackcompany = "-";
                            }
                            if (TextUtils.isEmpty(data.get(i).trackno)) {
                                data.get(i).trackno = "-";
                            }
                            if (TextUtils.isEmpty(data.get(i).trackphone)) {
                                data.get(i).trackphone = "-";
                            }
                            if (TextUtils.isEmpty(data.get(i).ordertime)) {
                                data.get(i).ordertime = "-";
                            }
                        }
                    }
                    // A null or empty list is passed on unchanged, so the view must handle both.
                    mvpView.setSites(data);
                }
            }
        });
    }


}
