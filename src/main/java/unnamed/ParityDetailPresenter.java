package unnamed;

/**
 * Loads the parity detail of the screen's id (parity_detail) into its view.
 */
public class ParityDetailPresenter extends BasePresenter<Listener.DetailView> {
    private Dispatcher repository = new ParityRepository();

    /** The screen's layout is set (MvpToolBarActivity): the detail is asked for. */
    @Override
    public void start() {
        loadData();
    }

    public void loadData() {
        mvpView.showLoading();
        repository.getParityDetail(mvpView.getId(), new ResultObserver<ParityDetail>() {
            @Override
            public void onNext(ParityDetail detail) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showDetail(detail);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showDetailError(e.getMessage());
                }
            }
        });
    }
}
