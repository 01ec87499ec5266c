/*
 * Presenter for a favorites list. start calls refreshView, which requests the favorites with the
 * view's token and passes them to showSuggestions, or passes the error message to showEmptyState.
 * Both callbacks check the view is still attached; loadData does nothing.
 */
package unnamed;

import java.util.List;

public class TokenListPresenter2 extends ListPresenter<FavoriteContract.View> {

    private RequestApi2 model;

    public TokenListPresenter2() {
        model = new UserServiceClient();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void start() {
        refreshView();
    }

    @Override
    public void refreshView() {

        // mvpView is read before the request starts, so refreshView needs an attached view when it
        // is called.
        model.getMyFavorites(mvpView.getToken(), new ResultObserver() {
            @Override
            public void onNext(Object result) {
                // Unchecked cast: the observer assumes getMyFavorites delivers a List of SaleItem.
                handleItems((List<SaleItem>) result);
            }

            public void handleItems(List<SaleItem> items) {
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
}
