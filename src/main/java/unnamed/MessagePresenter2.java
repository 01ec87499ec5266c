/*
 * Paged order-list presenter. refreshView resets to page 1 and passes the result to
 * showSuggestions, and loadData fetches the next page and passes it to showHistory. Both call
 * getMyWashings with the page as a string plus the view's type and token, and each ResultObserver
 * touches the view only while it is attached.
 */
package unnamed;

import java.util.List;

public class MessagePresenter2 extends ListPresenter<OrderListContract.View> {
    /**
     * 1-based page counter shared by both load paths; each path sets or bumps it before its
     * request is sent.
     */
    private int pageIndex;
    private OrderApi2 model = new OrderApi2Impl();

    @Override
    public void refreshView() {
        // After this reset, a following loadData asks for page 2.
        this.pageIndex = 1;
        model.getMyWashings(String.valueOf(pageIndex), this.mvpView.getType(), this.mvpView.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                dispatchList((List<OrderInfo>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed refresh shows the empty state with the error text, not a transient
                // message.
                if (isViewAttached()) mvpView.showEmptyState(e.getMessage());
            }

            public void dispatchList(List<OrderInfo> beanList) {
                if (isViewAttached()) mvpView.showSuggestions(beanList);
            }
        });
    }

    @Override
    public void loadData() {
        // Incremented before the request so the call asks for the next page, e.g. 1 becomes 2; the
        // error handler below rolls it back.
        pageIndex++;
        model.getMyWashings(String.valueOf(pageIndex), this.mvpView.getType(), this.mvpView.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                dispatchList((List<OrderInfo>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // roll back the page that failed to load
                if (pageIndex > 1) pageIndex--;
                if (isViewAttached()) mvpView.showMessage(e.getMessage());
            }

            public void dispatchList(List<OrderInfo> beanList) {
                if (isViewAttached()) mvpView.showHistory(beanList);
            }
        });
    }
}
