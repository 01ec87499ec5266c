/*
 * Loads parity data for the key the view supplies and shows the result or the error message, doing
 * nothing if the view has detached by then.
 */
package unnamed;

public class ListPresenter2 extends BasePresenter<Listener.Callback2>{

    /**
     * Created with the presenter and used for each load.
     */
    private Dispatcher model = new ParityRepository();

    @Override
    public void start(){
        loadData();
    }

    public void loadData(){
        // The key is read from the view when the request is sent, so the view must be attached at
        // that moment.
        model.getParityDetail(mvpView.getKey(), new ResultObserver<DataBean>() {

            @Override
            public void onNext(DataBean dataBean) {
                onDataLoaded(dataBean);
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()){
                    mvpView.showError(e.getMessage());
                }
            }

            public void onDataLoaded(DataBean dataBean) {
                if(isViewAttached()){
                    mvpView.showData(dataBean);
                }
            }
        });
    }
}
