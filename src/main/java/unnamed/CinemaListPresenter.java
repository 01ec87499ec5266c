/*
 * Builds one cinema-list request from the view's current filters and the app's stored position,
 * then routes the answer by whether it was a refresh or a next page. refreshView and loadData
 * differ only in how they move pageNo before calling load, and onError moves it back when a next
 * page fails.
 */
package unnamed;

import com.valtelin.huifenxiang.App;

/**
 * Pages through a city's cinemas by the view's area, service, film, day and "other cinemas"
 * choice; each answer also goes to the view's select (film title, date tabs).
 */
public class CinemaListPresenter extends ListPresenter<AddressContract3.AddressItem> {
    private final DetailApi model = new MovieRepository();
    private int pageNo = 1;

    @Override
    public void refreshView() {
        if (isViewAttached()) {
            pageNo = 1;
            load(true);
        }
    }

    @Override
    public void loadData() {
        if (isViewAttached()) {
            pageNo++;
            load(false);
        }
    }

    private void load(final boolean refresh) {
        FilmRequest request = new FilmRequest();
        request.setCityid(mvpView.getCityId());
        request.setAreaid(mvpView.getAreaId());
        // The view's province, street and district ids are sent as serviceid, filmid and date.
        request.setServiceid(mvpView.getProvinceId());
        request.setFilmid(mvpView.getStreetId());
        request.setDate(mvpView.getDistrictId());
        request.setNoshow(mvpView.isOther() ? "1" : "0");
        request.setLat(App.getLat()); // the rows' distances are from here
        request.setLon(App.getLon());
        request.setPageno(String.valueOf(pageNo));
        model.loadCinemaList(request, new ResultObserver<AddressListener>() {
            @Override
            public void onNext(AddressListener bean) {
                if (isViewAttached()) {
                    mvpView.select(bean);
                    // Every answer goes to select first; a refresh then goes to showSuggestions, a
                    // next page to showHistory.
                    if (refresh) {
                        mvpView.showSuggestions(bean.getCinemaList());
                    } else {
                        mvpView.showHistory(bean.getCinemaList());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed next page undoes loadData's increment, so the next call asks for the
                // same page: if page 3 fails, pageNo goes back to 2 and the next loadData requests
                // 3 again. A refresh leaves pageNo at 1.
                if (!refresh && pageNo > 1) {
                    pageNo--;
                }
                if (isViewAttached()) {
                    if (refresh) {
                        mvpView.showEmptyState(e.getMessage());
                    } else {
                        mvpView.showMessage(e.getMessage());
                    }
                }
            }
        });
    }
}
