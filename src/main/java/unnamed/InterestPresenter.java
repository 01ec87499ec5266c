/*
 * Presenter that chains two requests. loadDetail fetches a detail using the view's city name and
 * token, stores it, and shows it. It then calls loadInterests with the detail's clsid and cpid and
 * the view's city id, and the results go to showCityList. Every callback does nothing once the
 * view is detached.
 */
package unnamed;

import java.util.List;

public class InterestPresenter extends BasePresenter<AddressContract2.View2> {

    private RequestApi requestApi = new OrderDataSource2();

    private void loadInterests(String clsid, String cpid, String cityid) {
        new SearchRepository().fetchInterests(clsid, cpid, cityid,
                new ResultObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The unchecked raw cast assumes the repository delivers a list of
                        // Interest.
                        onInterests((List) o);
                    }

                    public void onInterests(List<Interest> interestBeen) {
                        if (!isViewAttached()) {
                            return;
                        }
                        mvpView.showCityList(interestBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A failure to load interests is reported to the view through
                        // showLoading3.
                        mvpView.showLoading3();
                    }
                });
    }

    /**
     * Stays null until a detail arrives while the view is attached, so getDetail can return null.
     */
    private InterestDetail detail;

    public void loadDetail(){
        requestApi.getOrderDetail(mvpView.getCityName() , mvpView.getToken() , new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onDetail((InterestDetail) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                // The error message is passed to the view through setCityId.
                mvpView.setCityId(e.getMessage());
            }

            public void onDetail(InterestDetail detailBean) {
                if (!isViewAttached()) {
                    return;
                }
                detail = detailBean;
                mvpView.showCity(detailBean);
                // The detail ids are turned into strings with String.valueOf, and the city id is
                // read from the view at this moment.
                loadInterests(String.valueOf(detailBean.getClsid()) , String.valueOf(detailBean.getCpid()) , mvpView.getCityId());
            }
        });

    }

    public InterestDetail getDetail() {
        return detail;
    }
}
