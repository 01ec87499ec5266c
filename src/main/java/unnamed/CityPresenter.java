/*
 * Loads one city's ad settings and then pages through that city's interests for the view.
 * refreshView resets the page counter and fetches the ad settings, caching them in cityInfo so
 * showCityTitle can push the ads again later without a request. loadData moves the counter forward
 * before each request and moves it back on failure, so the next call asks for the same page again.
 * Each callback checks that the view is still attached before touching it.
 */
package unnamed;

import com.valtelin.huifenxiang.App;

import java.util.List;
import rx.Subscriber;

public class CityPresenter extends ListPresenter<Callbacks.ResultListener> {
    private String cityId;
    private int page;

    private Router cityModel;

    private AdSettings cityInfo;

    public CityPresenter(String cityId) {
        this.cityId = cityId;
        cityModel = new SearchRepository();
    }

    @Override
    public void start() {
        refreshView();
    }

    public void showCityTitle() {
        if (cityInfo != null) {
            mvpView.onResult(cityInfo.getAds());
        }
    }


    public void setCityId(String cityId) {
        this.cityId = cityId;
    }


    @Override
    public void refreshView() {
        // Resetting to 1 means the next loadData call asks for page "2", because the first batch
        // of interests comes with the ad settings as suggestions.
        page = 1;
        cityModel.loadCityInfo(cityId, null, App.getLat(), App.getLon(), new ResultObserver(){
            @Override
            public void onNext(Object o) {
                handleAdSettings((AdSettings) o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showEmptyState(e.getMessage());
                }
            }

            public void handleAdSettings(final AdSettings response) {
                if (isViewAttached()) {
                    // The cache is filled only while the view is attached, so a response that
                    // arrives after detaching leaves showCityTitle doing nothing.
                    cityInfo = response;
                    mvpView.onResult(response.getAds());
                    mvpView.showSuggestions(response.getInterests());
                }
            }
        });
    }

    @Override
    public void loadData() {
        page++;
        cityModel.loadPage(cityId, null, App.getLat(), App.getLon(), String.valueOf(page), new Subscriber<List<Interest>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Rolling back only above 1 keeps the counter from dropping below 1; for example,
                // if page 3 fails, the counter goes back to 2 and the next loadData asks for "3"
                // again.
                if (page > 1)
                    page--;
                if (isViewAttached()) {
                    mvpView.showMessage(e.getMessage());
                }
            }

            @Override
            public void onNext(List<Interest> interestBeen) {
                if (isViewAttached()) {
                    mvpView.showHistory(interestBeen);
                }

            }
        });
    }
}
