/*
 * Feeds a shop list view with one merchant's SKUs, page by page, plus ads chosen by a class id.
 * start first requests the ads and then the first page. refreshView restarts at page 1 and
 * replaces the shown list. loadData requests the next page and appends it. Every callback checks
 * isViewAttached before touching mvpView, so results that arrive after the view detaches are
 * dropped.
 */
package unnamed;

import java.util.List;

public class ShopListPresenter extends ListPresenter<ShopListContract.ShopListView> {

    private DetailModel repository;
    private String merchantId;
    private String classId;
    /**
     * The last page number requested, starting from 1. It is sent to the data source as a decimal
     * string.
     */
    private int pageNo;

    public ShopListPresenter(String merchatId, String clsId) {
        repository = new ProductDataSource();
        this.merchantId = merchatId;
        this.classId = clsId;
    }

    @Override
    public void start() {
        loadAds();
        refreshView();
    }

    @Override
    public void refreshView() {
        if (isViewAttached()) {
            // Refresh always restarts from the first page, so any earlier paging progress is
            // discarded.
            pageNo = 1;
            repository.fetchMerchantSkuList(merchantId, String.valueOf(pageNo), new ResultObserver<List<SkuInfo>>() {
                @Override
                public void onNext(List<SkuInfo> skuInfos) {
                    if (isViewAttached()) {
                        mvpView.showSkus(skuInfos);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        mvpView.showError(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
        if (isViewAttached()) {
            // The counter advances before the request goes out. After a refresh, the first
            // loadData asks for page 2.
            pageNo++;
            repository.fetchMerchantSkuList(merchantId, String.valueOf(pageNo), new ResultObserver<List<SkuInfo>>() {
                @Override
                public void onNext(List<SkuInfo> skuInfos) {
                    if (isViewAttached()) {
                        mvpView.appendSkus(skuInfos);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached()) {
                        // Rolling the counter back makes a retry ask for the same page again.
                        // Example: pageNo goes from 1 to 2, the request fails, pageNo returns to
                        // 1, and the next loadData requests page 2 again. The rollback only runs
                        // while the view is attached.
                        pageNo--;
                        mvpView.showLoadMoreError(e.getMessage());
                    }
                }
            });
        }

    }

    public void loadAds() {
        AdRepository adRepository = new AdRepository();
        // Ads are fetched by the classId given to the constructor. The merchantId plays no part
        // here.
        adRepository.loadAdsByClass(null, classId, new ResultObserver<List<HomeFunction>>() {
            @Override
            public void onNext(List<HomeFunction> homeFunctions) {
                if (isViewAttached()) {
                    mvpView.showAds(homeFunctions);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
