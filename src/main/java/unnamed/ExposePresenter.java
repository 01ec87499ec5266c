/*
 * Asks the repository for the exposure with the id given at construction, showing loading first
 * and then the detail or an error. Each view call is guarded by isViewAttached, because the result
 * can arrive after the view has detached.
 */
package unnamed;

/**
 * Loads one of the user's exposures by id for MyExposeDetailFragment.
 */
public class ExposePresenter extends BasePresenter<ExposeDetailContract.ExposeDetailView> {
    private final String exposeId;
    private final ResponseCallback repository = new ExposeDataSource();

    public ExposePresenter(String exposeId) {
        this.exposeId = exposeId;
    }

    public void loadData() {
        if (isViewAttached()) {
            mvpView.showLoading();
        }
        repository.getMyExposeDetail(exposeId, new ResultObserver<Product3>() {
            @Override
            public void onNext(Product3 bean) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showDetail(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showError(e.getMessage());
                }
            }
        });
    }
}
