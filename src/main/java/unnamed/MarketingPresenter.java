/*
 * Loads the home list for its view. loadHeaderData fetches all ads for the current city and passes
 * them on as the header. refreshView replaces the items with page 1 of the recommended selections,
 * and loadData appends the next page. The page field is shared between the two list loads and
 * tracks the last page asked for.
 */
package unnamed;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.main.api.AdService;
import com.valtelin.huifenxiang.selection.home.SelectionService;

import java.util.List;

/**
 * The home list: its header (banner, function grid, hot films, activities) comes from all_ads,
 * its items are the recommended selection pages (refreshView loads page 1, loadData the next one).
 */
public class MarketingPresenter extends ListPresenter<SelectionContract.ActivityView> {
    /**
     * This page counter starts at 1. refreshView resets it, loadData raises it before asking, and
     * a failed load lowers it again.
     */
    private int page = 1;

    public static MarketingPresenter newInstance() {
        return new MarketingPresenter();
    }

    public void loadHeaderData() {
        RequestHelper.subscribe(AdService.getAdApi().getAllAds(RequestHelper.buildRequest(3111, "cityid", App.getCityId())),
                new ResultObserver<HomeContent>() {
                    @Override
                    public void onNext(HomeContent content) {
                        // A response without an activity list is dropped, and errors are ignored
                        // too, so a header already shown stays as it is.
                        if (isViewAttached() && content.getActList() != null) {
                            mvpView.showAds(content);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void start() {
        refreshView();
    }

    @Override
    public void refreshView() {
        // Resetting the counter means that the next loadData asks for page 2.
        page = 1;
        RequestHelper.subscribe(SelectionService.createSelectionApi()
                .getSelectionList(RequestHelper.buildRequest(3171, "pageno", "1")), new ResultObserver<List<SelectionItem>>() {
            @Override
            public void onNext(List<SelectionItem> items) {
                if (isViewAttached()) {
                    mvpView.showSuggestions(items);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showEmptyState(e.getMessage());
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The counter is raised before the request, so the next page is the one asked for.
        page++;
        RequestHelper.subscribe(SelectionService.createSelectionApi()
                .getSelectionList(RequestHelper.buildRequest(3171, "pageno", String.valueOf(page))), new ResultObserver<List<SelectionItem>>() {
            @Override
            public void onNext(List<SelectionItem> items) {
                if (isViewAttached()) {
                    mvpView.showHistory(items);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The counter is rolled back, so a retry asks for the same page again. For
                // example, a failed page 3 leaves page at 2, and the next loadData asks for 3 once
                // more. The guard keeps the counter at 1 or above.
                if (page > 1) {
                    page--;
                }
                if (isViewAttached()) {
                    mvpView.showMessage(e.getMessage());
                }
            }
        });
    }
}
