/*
 * Drives a paged order list. refreshView restarts at page 1 and loadData fetches the next page.
 * cancelOrder sends a confirmReceipt request for one order. Each observer checks isViewAttached
 * before it touches mvpView, because results can arrive after the view is gone.
 */
package unnamed;

import java.util.List;

public class OrderListPresenter2 extends ListPresenter<OrderContract2.OrderView> {

    /**
     * This is the last page requested. refreshView resets it to 1, loadData raises it before
     * fetching, and a failed load lowers it again.
     */
    private int page = 1;
    private FilmApi model = new OrderApiImpl();


    @Override
    public void start() {
        refreshView();
    }

    @Override
    public void refreshView() {
        page = 1;
        model.getOrderList(mvpView.getStatusFilter(), mvpView.getToken(), page, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                // The result arrives as Object and is cast unchecked to List<Order>. Here
                // this.handleList resolves to the observer's own method.
                this.handleList(((List<Order>) o));
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // A failed refresh replaces the list with an empty state, while a failed
                    // next-page load only shows a message.
                    mvpView.showEmptyState(e.getMessage());
                }
            }

            public void handleList(List<Order> list) {
                if (isViewAttached()) {
                    mvpView.showSuggestions(list);
                }
            }
        });
    }

    @Override
    public void loadData() {
        page ++;
        model.getOrderList(mvpView.getStatusFilter(), mvpView.getToken(), page, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                this.handleList(((List<Order>) o));
            }

            @Override
            public void onError(Throwable e) {
                // Rolling back keeps the page number in step. For example, if page 3 fails, page
                // returns to 2, so the next loadData asks for 3 again.
                page --;
                if (isViewAttached()) {
                    mvpView.showMessage(e.getMessage());
                }
            }

            public void handleList(List<Order> list) {
                if (isViewAttached()) {
                    // Follow-up pages go to showHistory, while the first page goes to
                    // showSuggestions.
                    mvpView.showHistory(list);
                }
            }
        });
    }

    public void cancelOrder(final Order orderItem) {
        model.confirmReceipt(mvpView.getToken(), orderItem.getOrderno(), orderItem.getFuncTypeEnum(), new ResultObserver() {
            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(Object o) {
                if (isViewAttached()) {
                    // The same Order instance passed in is handed back so the view can find the
                    // changed entry.
                    mvpView.onOrderChanged(orderItem);
                }
            }
        });
    }

}
