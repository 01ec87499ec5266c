/*
 * Drives a paged author detail screen: each load asks the repository for the author identified by
 * the view's phone and a page number passed as a string. The first page goes to showDetail, and
 * later pages go to showItems for appending. Every callback checks isViewAttached before touching
 * the view, so a result that arrives after detach is dropped.
 */
package unnamed;

/**
 * 作者详情页。
 */
public class AuthorDetailPresenter extends BasePresenter<Contract.View2> {
    private DetailCallback model = new AuthorDetailRepository();

    /**
     * One-based page counter shared by both loads; loadFirstPage resets it and loadNextPage
     * advances it before sending the request.
     */
    private int currentPage;

    public void loadFirstPage() {
        currentPage = 1;
        model.getAuthorDetail(mvpView.getPhone(), String.valueOf(currentPage), new ResultObserver<AuthorDetailBean>() {

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // A first-page failure goes to showCode, while next-page failures go to
                    // showError.
                    mvpView.showCode(e.getMessage());
                }
            }

            @Override
            public void onNext(AuthorDetailBean authorDetailBean) {
                if (isViewAttached()) {
                    mvpView.showDetail(authorDetailBean);
                }
            }
        });
    }

    public void loadNextPage() {
        currentPage += 1;
        model.getAuthorDetail(mvpView.getPhone(), String.valueOf(currentPage), new ResultObserver<AuthorDetailBean>() {

            @Override
            public void onError(Throwable e) {
                // The failed page is rolled back so the next call asks for the same page again;
                // for example, if page 3 fails the counter returns to 2. The guard keeps the
                // counter from going below 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                if (isViewAttached()) {
                    mvpView.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(AuthorDetailBean result) {
                if (isViewAttached()) {
                    mvpView.showItems(result);
                }
            }
        });
    }
}
