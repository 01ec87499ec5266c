/*
 * Presents the selection list and its ads from a single process-wide instance, so the loaded
 * SelectionData outlives any attached view. A permanent subscription made at construction stores
 * every update. refreshView subscribes again and pushes results to the view, and loadData fetches
 * further pages by number. start shows the cached list right away while the refresh is in flight,
 * and showAd replays the cached ads.
 */
package unnamed;

import java.util.List;

public class SelectionPresenter extends ListPresenter<SelectionContract.View> {

    /**
     * Number of the last page requested, reset to 1 by refreshView and advanced before each
     * loadData request.
     */
    private int page = 1;
    private SubscriptionRegistry dataSource;
    private static SelectionPresenter instance;
    private SelectionData selectionData;

    private SelectionPresenter() {
        dataSource = new HomeDataRepository();
        subscribe();
    }

    /**
     * Lazily creates the instance on the first call, and later calls get the same presenter with
     * its cached data.
     */
    public static SelectionPresenter getInstance() {
        if (instance == null) {
            instance = new SelectionPresenter();
        }
        return instance;
    }

    public void subscribe() {
        dataSource.attach(new ResultObserver<SelectionData>() {
            @Override
            public void onNext(SelectionData homeDataHolder) {
                handleResult(homeDataHolder);
            }

            @Override
            public void onError(Throwable throwable) {
                // ignore
            }

            public void handleResult(SelectionData homeDataHolder) {
                // The data is cached even with no view attached, so start and showAd can show it
                // once a view returns.
                SelectionPresenter.this.selectionData = homeDataHolder;
                if (isViewAttached()) {
                    applySelectionData(homeDataHolder);
                }
            }
        });
    }

    @Override
    public void start() {
        refreshView();
        if (selectionData != null) {
            mvpView.showSelectionList(selectionData.getSelectionList());
        }
    }

    @Override
    public void refreshView() {
        page = 1;
        dataSource.attach(new ResultObserver<SelectionData>() {
            @Override
            public void onNext(SelectionData homeDataHolder) {
                handleResult(homeDataHolder);
            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    mvpView.showLoadError(throwable.getMessage());
                }
            }

            public void handleResult(SelectionData homeDataHolder) {
                if (isViewAttached()) {
                    applySelectionData(homeDataHolder);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Incremented before the request: from page 1 the first loadData asks for page 2, and if
        // that fails while the view is attached the counter drops back to 1, so a retry asks for
        // page 2 again.
        page++;
        dataSource.subscribeWith(null, page, new ResultObserver<List<SelectionItem>>() {
            @Override
            public void onNext(List<SelectionItem> selectionBeen) {
                handleSelections(selectionBeen);
            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    if (page > 1) {
                        page--;
                    }
                    mvpView.showLoadMoreError(throwable.getMessage());
                }
            }

            public void handleSelections(List<SelectionItem> selectionBeen) {
                if (isViewAttached()) {
                    mvpView.showMoreSelections(selectionBeen);
                }
            }
        });
    }

    public void showAd() {
        if (selectionData != null) {
            mvpView.showAds(selectionData.getAdHolder().getAdList());
        }
    }

    private void applySelectionData(SelectionData homeDataHolder) {
        selectionData = homeDataHolder;
        mvpView.showAds(homeDataHolder.getAdHolder().getAdList());
        mvpView.showSelectionList(homeDataHolder.getSelectionList());
    }

}
