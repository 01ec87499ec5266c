/*
 * Pages through the expose list. refreshView resets to page 1 and hands results to
 * showSuggestions, while loadData asks for the next page and hands it to showHistory. A failed
 * next-page request steps the page back so the same page is asked for again.
 */
package unnamed;

import java.util.List;

class PagedListPresenter extends ListPresenter<MarkerHolder.Marker> {
    private ResponseCallback repository;
    /**
     * Last requested page, shared by both requests and advanced before the call is made.
     */
    private int pageNo = 1;

    public PagedListPresenter() {
        this.repository = new ExposeDataSource();
    }

    @Override
    public void refreshView() {
        pageNo = 1;
        repository.getMyExposeList(String.valueOf(pageNo), new ResultObserver<List<ExposeItem>>() {
            @Override
            public void onError(Throwable e) {
                if (1 < pageNo) {
                    pageNo--;
                }
                if (isViewAttached()) {
                    mvpView.showEmptyState(e.getMessage());
                }
            }

            @Override
            public void onNext(List<ExposeItem> data) {
                showList(data);
            }

            private void showList(List<ExposeItem> data) {
                if (isViewAttached()) {
                    mvpView.showSuggestions(data);
                }
            }
        });
    }

    @Override
    public void loadData() {
        pageNo++;
        repository.getMyExposeList(String.valueOf(Integer.valueOf(pageNo)), new ResultObserver<List<ExposeItem>>() {
            @Override
            public void onError(Throwable e) {
                // Rolling back keeps the next retry on the failed page: if page 3 fails, pageNo
                // returns to 2 and the following loadData asks for 3 again. The page never drops
                // below 1.
                if (1 < pageNo) {
                    pageNo--;
                }
                if (isViewAttached()) {
                    mvpView.showMessage(e.getMessage());
                }
            }

            @Override
            public void onNext(List<ExposeItem> data) {
                showList(data);
            }

            private void showList(List<ExposeItem> data) {
                if (isViewAttached()) {
                    mvpView.showHistory(data);
                }
            }
        });

    }
}
