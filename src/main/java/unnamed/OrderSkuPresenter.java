/*
 * Pages a merchant list into the attached view. refreshView, which start also runs, needs a
 * logged-in user, resets to page 1 and shows the results as suggestions or an empty state.
 * loadData advances the page and shows the further results through showHistory. Every callback
 * checks the view again, because it may have detached while the request was running.
 */
package unnamed;

import com.valtelin.huifenxiang.App;

import java.util.List;

public class OrderSkuPresenter extends ListPresenter<MerchantListContract.MarkerItem> {
    private DetailModel detailModel = new ProductDataSource();

    OrderSkuPresenter() {
    }

    private int page;

    @Override
    public void start() {
        refreshView();
    }

    @Override
    public void refreshView() {
        if (isViewAttached() && App.isLogin()) {
            page = 1;
            detailModel.fetchMerchantList(String.valueOf(page), new ResultObserver() {
                @Override
                public void onNext(Object result) {
                    handleList((List<MerchantInfo>) result);
                }

                @Override
                public void onError(Throwable err) {
                    if (isViewAttached()) mvpView.showEmptyState(err.getMessage());
                }

                public void handleList(List<MerchantInfo> result) {
                    if (isViewAttached())
                        mvpView.showSuggestions(result);
                }
            });
        }
    }

    @Override
    public void loadData() {
        if (isViewAttached()) {
            page += 1;
            detailModel.fetchMerchantList(String.valueOf(page), new ResultObserver() {
                @Override
                public void onNext(Object result) {
                    handleList((List<MerchantInfo>) result);
                }

                @Override
                public void onError(Throwable err) {
                    if (isViewAttached()) {
                        // A failed page is rolled back so the next loadData asks for it again: if
                        // page 3 fails, page returns to 2 and the next call requests 3.
                        page -= 1;
                        mvpView.showMessage(err.getMessage());
                    }
                }

                public void handleList(List<MerchantInfo> result) {
                    if (isViewAttached()) mvpView.showHistory(result);
                }
            });
        }
    }
}
