/*
 * Fetches the movie-module ads for the view's current city. The list goes to the view's
 * showCities, and a failure's message goes to showMessage; both are dropped if the view has
 * detached.
 */
package unnamed;

import java.util.List;

public class AdListPresenter extends BasePresenter<CityContract.View2> {

    public void loadAds() {
        AdRepository adRepository = new AdRepository();
        adRepository.loadAds(mvpView.getCityId(), ModuleType.MOVIE, new ResultObserver() {
            @Override
            public void onNext(Object obj) {
                // The payload is cast unchecked to a list of HomeFunction, so any other type fails
                // here with ClassCastException.
                onAdsLoaded((List<HomeFunction>) obj);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showMessage(e.getMessage());
                }
            }

            public void onAdsLoaded(List<HomeFunction> adBeen) {
                if (isViewAttached()) {
                    mvpView.showCities(adBeen);
                }
            }
        });
    }
}
