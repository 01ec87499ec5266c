/*
 * Pages through a coupon list for one category: refreshView restarts at page 1 and sends results
 * to showSuggestions, while loadData asks for the next page and sends results to showHistory. Both
 * share the page counter, so calls must run in order. Errors either show an empty state on refresh
 * or a message on load more.
 */
package unnamed;

import java.util.List;

public class CouponFreeListPresenter
        extends ListPresenter<Tagged.Item> {

    private String categoryId;
    private SkuCouponRequest couponFreeModel;
    private int page;

    public CouponFreeListPresenter(String categoryId) {
        this.categoryId = categoryId;
        couponFreeModel = new SkuCouponRequest();
        page = 1;
    }

    @Override
    public void refreshView() {
        // Reset before the request, so a later loadData continues from page 2.
        page = 1;
        couponFreeModel.loadCouponFreeList(String.valueOf(page), categoryId, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                handleCouponList((List<CouponFreeBean>) o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showEmptyState(e.getMessage());
                }
            }

            public void handleCouponList(List<CouponFreeBean> couponFreeListBeans) {
                if (isViewAttached()) {
                    mvpView.showSuggestions(couponFreeListBeans);
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (!isViewAttached()) {
            return;
        }

        // Incremented before the request so the page number is sent as a string, for example "3"
        // after pages 1 and 2.
        page++;
        couponFreeModel.loadCouponFreeList(String.valueOf(page), categoryId, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                handleCouponList((List<CouponFreeBean>) o);
            }

            @Override
            public void onError(Throwable e) {
                // Rolls back a failed page so the next loadData asks for it again: page 2 fails,
                // page returns to 1, and the retry requests "2".
                if (page > 1) page--;

                if (isViewAttached()) {
                    mvpView.showMessage(e.getMessage());
                }
            }

            public void handleCouponList(List<CouponFreeBean> couponFreeListBeans) {
                if (isViewAttached()) {
                    mvpView.showHistory(couponFreeListBeans);
                }
            }
        });
    }

    /**
     * Only stores the id; the next refreshView or loadData sends it.
     */
    public void setCategoryId(String classId) {
        this.categoryId = classId;
    }
}
