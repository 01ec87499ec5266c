/*
 * Callbacks for showing, refreshing, erroring and hiding a loading state.
 */
package unnamed;

public interface LoadingView extends MvpView {

    void showLoading();

    void setRefreshing(final boolean value);

    void showError(String msg);

    void hideLoading();
}
