/*
 * Pages through a list of followed merchants and follows or unfollows them, passing results to the
 * attached view. refreshView resets to page 1 and passes the list to showSuggestions, while
 * loadData asks for the next page and passes it to showHistory. follow and unfollow show a loading
 * state, then hide it and report either the id or the error. The result callbacks check
 * isViewAttached before touching the view.
 */
package unnamed;

import java.util.List;

public class ProprietorPresenter extends ListPresenter<ProprietorContract.ProprietorView>{
    /**
     * Declared as ProprietorModel but built as a FollowModel in the constructor.
     */
    private ProprietorModel model;
    /**
     * 1-based page number, sent to the model as a string; refreshView sets it to 1 and loadData
     * raises it.
     */
    private int pageIndex;

    ProprietorPresenter(){
        model = new FollowModel();
    }

    @Override
    public void start() {
        super.start();
        refreshView();
    }

    @Override
    public void refreshView() {
        pageIndex = 1;
        model.getFollowList(String.valueOf(pageIndex), new ResultObserver<List<Merchant>>() {
            @Override
            public void onNext(List o) {
                handleList(o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showEmptyState(e.getMessage());
                }
            }

            public void handleList(List<Merchant> beanList) {
                if (isViewAttached()) {
                    mvpView.showSuggestions(beanList);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Raised before the request, so after a refresh (page 1) the first load asks for page 2.
        pageIndex++;
        model.getFollowList(String.valueOf(pageIndex), new ResultObserver<List<Merchant>>() {
            @Override
            public void onNext(List o) {
                handleList(o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // Steps back so the next loadData asks for the failed page again; this happens
                    // only while the view is attached.
                    --pageIndex;
                    mvpView.showMessage(e.getMessage());
                }
            }

            public void handleList(List<Merchant> beanList) {
                if (isViewAttached()) {
                    mvpView.showHistory(beanList);
                }
            }
        });
    }

    public void follow(final String proprieterid){
        // Called without an isViewAttached check, so follow expects an attached view.
        mvpView.showLoading();
        model.follow(proprieterid, new ResultObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse o) {
                handleResponse(o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()){
                    mvpView.hideLoading();
                    mvpView.showError(e.getMessage());
                }
            }

            public void handleResponse(BaseResponse response){
                if (isViewAttached()){
                    mvpView.hideLoading();
                    // Reports the id captured from the call, not anything read from the response.
                    mvpView.onFollow(proprieterid);
                }
            }
        });
    }

    public void unfollow(final String proprieterid){
        // Like follow, this touches the view directly and expects it to be attached.
        mvpView.showLoading();
        model.unfollow(proprieterid, new ResultObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse o) {
                handleResponse(o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()){
                    mvpView.hideLoading();
                    mvpView.showError(e.getMessage());
                }
            }

            public void handleResponse(BaseResponse response){
                if (isViewAttached()){
                    mvpView.hideLoading();
                    mvpView.onUnfollow(proprieterid);
                }
            }
        });
    }

}
