/*
 * Keeps the last page asked for in page. Each load sets it before the request, and a failure sets
 * it back by one, so loadData asks for the page after the last one that did not fail. Page 1's
 * answer or error goes to the view's first-page calls, and later pages go to the others.
 */
package unnamed;

import java.util.List;

/**
 * The low-price products of one category (low_price_list), page by page: loadProducts (and
 * refreshView) the first page, loadData the next.
 */
public class ProductListPresenter extends ListPresenter<ParityPresenterContract.Presenter> {
    private final LowPriceRepository repository = new LowPriceRepository();
    private String classId;
    private int page;

    public ProductListPresenter(String classId) {
        this.classId = classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void loadProducts() {
        load(1);
    }

    @Override
    public void refreshView() {
        load(1);
    }

    @Override
    public void loadData() {
        load(page + 1);
    }

    private void load(final int pageNo) {
        // Set before the answer arrives, so a loadData during a pending load asks for the page
        // after this one.
        page = pageNo;
        repository.getLowPriceList(String.valueOf(pageNo), classId, new ResultObserver<List<LowPriceItem>>() {
            @Override
            public void onNext(List<LowPriceItem> items) {
                if (!isViewAttached()) return;
                if (pageNo == 1) mvpView.showSuggestions(items);
                else mvpView.showHistory(items);
            }

            // Example: after pages 1 and 2 load, a failing page 3 sets page back to 2, and the
            // next loadData asks for 3 again.
            @Override
            public void onError(Throwable e) {
                // the failed page is asked for again next time
                page = pageNo - 1;
                if (!isViewAttached()) return;
                if (pageNo == 1) mvpView.showEmptyState(e.getMessage());
                else mvpView.showMessage(e.getMessage());
            }
        });
    }
}
