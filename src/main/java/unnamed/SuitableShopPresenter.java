/*
 * Loading runs in two steps. loadFirst asks for the cities that hold the item, for the view's
 * first id and function type, and hands any it gets to the view. It then starts page 1 of the
 * shops through refresh. refresh and loadMore share the page counter. loadShops reads every filter
 * value (ids, city, area, position) back from the view at the moment it sends, so a changed filter
 * takes effect on the next refresh.
 */
package unnamed;

import com.valtelin.huifenxiang.main.api.InterestService;

import java.util.List;

/**
 * The suitable-shop list: first the cities (with their areas) that hold a shop of the item, then
 * the item's shops in the chosen city and area, a page at a time.
 */
public class SuitableShopPresenter extends BasePresenter<ScenicContract.CitySelectionView> {

    private final AppPreferences preferences;
    /**
     * The page last asked for: 1 after refresh, raised by loadMore, and put back when that page
     * fails.
     */
    private int page;

    public SuitableShopPresenter(AppPreferences preferences) {
        this.preferences = preferences;
    }

    /** The cities first; the shops follow once the filter holds them. */
    public void loadFirst() {
        if (!isViewAttached()) return;
        mvpView.showLoading((String) null);
        RequestHelper.subscribe(InterestService.getInterestApi().getSuitableCities(RequestHelper.buildRequest("suitable_cities",
                "interestid", mvpView.getFirstId(), "functype", functype())),
                new ResultObserver<List<CityBean>>() {
                    @Override
                    public void onNext(List<CityBean> cities) {
                        if (!isViewAttached()) return;
                        // With no cities there is nothing to filter by, so the shop request is
                        // skipped and the view gets an empty list in its place.
                        if (cities == null || cities.isEmpty()) {
                            mvpView.hideLoading();
                            mvpView.showShops(new java.util.ArrayList<ShopBean>());
                            return;
                        }
                        // The cities go to the view together with the city kept in preferences;
                        // the shop request that follows reads its city and area back from the
                        // view.
                        mvpView.showCityAreas(preferences.getCity(), null, cities);
                        refresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        mvpView.hideLoading();
                        mvpView.showError3(e.getMessage());
                    }
                });
    }

    public void refresh() {
        // Starting over from page 1 also makes the answer replace the shown list instead of
        // extending it.
        page = 1;
        loadShops(true);
    }

    public void loadMore() {
        // The counter goes up before the request: from page 3 the request asks for 4, and if that
        // fails the counter drops back to 3, so the next loadMore asks for 4 again.
        page++;
        loadShops(false);
    }

    private void loadShops(final boolean first) {
        if (!isViewAttached()) return;
        RequestHelper.subscribe(InterestService.getInterestApi().getSuitableShops(RequestHelper.buildRequest("suitable_shops",
                "interestid", mvpView.getFirstId(), "secondid", mvpView.getSecondId(), "functype", functype(),
                "cityid", mvpView.getCityId(), "areaid", mvpView.getAreaId(), "lat", mvpView.getLat(), "lon", mvpView.getLon(),
                "pageno", String.valueOf(page))),
                new ResultObserver<List<ShopBean>>() {
                    @Override
                    public void onNext(List<ShopBean> shops) {
                        if (!isViewAttached()) return;
                        // Page 1 replaces the rows; any later page is appended under them.
                        if (first) mvpView.showShops(shops);
                        else mvpView.appendShops(shops);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The counter is put back before the attach check, so it stays right even
                        // when no view is left to show the error.
                        if (!first) page--;
                        if (!isViewAttached()) return;
                        if (first) mvpView.showError3(e.getMessage());
                        else mvpView.showLoadMoreError(e.getMessage());
                    }
                });
    }

    private String functype() {
        ModuleType type = mvpView.getFunctype();
        // The module type goes as its ordinal in text, so the third constant sends "2"; no type
        // sends an empty string.
        return type == null ? "" : String.valueOf(type.ordinal());
    }
}
