/*
 * Loads one category's banner ads and its paged products for a city. refreshView resets page to 0
 * and itself requests only the ads; loadData pre-increments page, so the first loadData after a
 * refresh asks for page 1. Page 1 goes to showSuggestions (plus onEmpty when it is null or empty)
 * and later pages to showHistory. A failed page rolls page back so the next loadData asks for the
 * same number again. Every answer is dropped when no view is attached.
 */
package unnamed;

import com.valtelin.huifenxiang.main.api.AdService;
import com.valtelin.huifenxiang.main.api.InterestService;

import java.util.ArrayList;
import java.util.List;

/**
 * One category's products in the city (cp, page by page) and its banner ads (ad, by clsid).
 * refreshView starts again from the first page and reloads the ads; loadData loads the next page.
 */
public class CategoryListPresenter extends ListPresenter<CategoryListView.OnItemClickListener> {
    private final String cityId;
    private final String clsid;
    private int page;
    private List<HomeFunction> ads = new ArrayList<>();

    public CategoryListPresenter(String cityId, String clsid) {
        this.cityId = cityId;
        this.clsid = clsid;
    }

    /** The ad at a banner position, or null. */
    public HomeFunction getAd(int pos) {
        // Positions line up with the url list passed to showAds, because both come from ads in the
        // same order.
        return pos >= 0 && pos < ads.size() ? ads.get(pos) : null;
    }

    @Override
    public void refreshView() {
        page = 0;
        RequestHelper.subscribe(AdService.getAdApi().getAds(new FuncTypeRequest(cityId, clsid)),
                new ResultObserver<List<HomeFunction>>() {
                    @Override
                    public void onNext(List<HomeFunction> list) {
                        // A null answer becomes an empty list so the url loop and getAd never see
                        // null.
                        ads = list == null ? new ArrayList<HomeFunction>() : list;
                        List<String> urls = new ArrayList<>();
                        for (HomeFunction ad : ads) urls.add(ad.getPic());
                        if (isViewAttached()) mvpView.showAds(urls);
                    }

                    // A failed ad request keeps the previous ads and shows nothing.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void loadData() {
        // The page number is captured, so the callbacks know which page they answer, e.g. page 0
        // becomes request 1.
        final int pageNo = ++page;
        RequestHelper.subscribe(InterestService.getInterestApi().getInterest(new CpRequest(cityId, clsid, pageNo)),
                new ResultObserver<List<Interest>>() {
                    @Override
                    public void onNext(List<Interest> list) {
                        if (!isViewAttached()) return;
                        if (pageNo > 1) {
                            mvpView.showHistory(list);
                            return;
                        }
                        mvpView.showSuggestions(list);
                        if (list == null || list.isEmpty()) mvpView.onEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // a failed page is asked for again next time
                        page = pageNo - 1;
                        if (!isViewAttached()) return;
                        // Only a failed first page replaces the list with the empty state; a
                        // failed later page just shows the message.
                        if (pageNo > 1) mvpView.showMessage(e.getMessage());
                        else mvpView.showEmptyState(e.getMessage());
                    }
                });
    }
}
