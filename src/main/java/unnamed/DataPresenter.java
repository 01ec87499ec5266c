/*
 * Loads the detail for the id the view reports through getPageTitle and keeps the result for
 * getBean. If a view is still attached, it then calls showEmpty on success or shows the error
 * message on failure.
 */
package unnamed;

public class DataPresenter extends BasePresenter<WelfareContract2.DataView> {

    private DetailApi useCase;
    private CinemaInfo bean;

    public DataPresenter(){
        useCase = new MovieRepository();
    }
    public void fetchData(){
        // The view is read here without an attachment check, so it must be attached when fetchData
        // is called.
        String cinemaId = mvpView.getPageTitle();
        useCase.loadCinemaDetail(cinemaId,new ResultObserver<CinemaInfo>() {
            @Override
            public void onNext(CinemaInfo cinemaInfo) {
                handleBean(cinemaInfo);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.showMessage(e.getMessage());
                }
            }

            public void handleBean(CinemaInfo cinemaInfo){
                bean = cinemaInfo;
                if(isViewAttached()){
                    mvpView.showEmpty();
                }
            }
        });
    }

    public CinemaInfo getBean(){
        return bean;
    }
}
