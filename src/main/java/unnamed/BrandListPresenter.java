/*
 * Drives a brand search list view and a cart badge. refreshView reloads page 1 of the keyword's
 * brand SKUs into suggestions, and loadData fetches the next page into history. loadCartCount
 * pushes the logged-in user's cart count into the view, and getCartCountText reads it back. Each
 * entry point returns early without an attached view, and each callback checks again because
 * results arrive later. currentPage is shared by refresh and paging.
 */
package unnamed;

import com.valtelin.huifenxiang.App;

public class BrandListPresenter extends ListPresenter<SearchContract2.SearchView> {

    private int                    currentPage    = 1;
    private EventReporter         brandRepository = new BrandRefundRepository();
    private MovieSubscriptionApi cartRepository  = new CartDataSource();

    public void loadCartCount() {
        // The cart request needs the login token, so logged-out users get no request at all.
        if (!isViewAttached() || !App.isLogin()) {
            return;
        }

        cartRepository.getCartNum(App.getToken(), new ResultObserver<Integer>() {
            @Override
            public void onNext(Integer cartInfo) {
                showCartCount(cartInfo);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showError(e.getMessage());
                }
            }

            public void showCartCount(Integer cartInfo) {
                if (isViewAttached()) {
                    // The cart count is stored in the view's page index, which is where
                    // getCartCountText reads it from.
                    mvpView.setPageIndex(cartInfo);
                }
            }
        });
    }

    @Override
    public void refreshView() {
        if (!isViewAttached()) {
            return;
        }

        // Resetting here makes the next loadData request page 2.
        currentPage = 1;
        brandRepository.getBrandList(mvpView.getKeyword(), String.valueOf(currentPage), new ResultObserver<BrandSkuInfo>() {
            @Override
            public void onNext(BrandSkuInfo brandBean) {
                handleBrands(brandBean);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showEmptyState(e.getMessage());
                }
            }

            public void handleBrands(BrandSkuInfo brandBean) {
                if (isViewAttached()) {
                    // A null body shows the empty state with "No Data" and does not clear the
                    // list.
                    if (brandBean == null) {
                        mvpView.showEmptyState("No Data");
                    } else {
                        mvpView.setHint(brandBean.getBrandName());
                        mvpView.showSuggestions(brandBean.getSkuList());
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (!isViewAttached()) {
            return;
        }

        // The page is advanced before the request, and onError rolls it back if the request fails.
        currentPage++;
        brandRepository.getBrandList(mvpView.getKeyword(), String.valueOf(currentPage), new ResultObserver<BrandSkuInfo>() {
            @Override
            public void onNext(BrandSkuInfo brandBean) {
                handleNextBrands(brandBean);
            }

            @Override
            public void onError(Throwable e) {
                // The guard keeps the page at 1 or more. For example, a failed fetch of page 3
                // returns currentPage to 2, so the next loadData asks for page 3 again.
                if (currentPage > 1) {
                    currentPage--;
                }

                if (isViewAttached()) {
                    mvpView.showMessage(e.getMessage());
                }
            }

            public void handleNextBrands(BrandSkuInfo brandBean) {
                if (isViewAttached()) {
                    if (brandBean == null) {
                        mvpView.showMessage("No Data");
                    } else {
                        // Later pages go to showHistory, while page 1 goes to showSuggestions.
                        mvpView.showHistory(brandBean.getSkuList());
                    }
                }
            }
        });
    }


    public String getCartCountText() {
        final int num = mvpView.getPageIndex();
        // For example, 42 gives "42" and 100 gives "99+". Unlike the other methods, this one reads
        // mvpView without an attachment check.
        return num <= 99 ? "" + num : "99+";
    }

}
