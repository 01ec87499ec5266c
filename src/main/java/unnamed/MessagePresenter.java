/*
 * Fetches a message for the attached view: loadMessage sends the view's query through
 * addMembershipCard, then passes the response message to setTo or the error message to setFrom,
 * but only while the view is still attached.
 */
package unnamed;

public class MessagePresenter extends BasePresenter<ExposeContract.View2> {
    private RequestApi2 model;

    MessagePresenter() {
        model = new UserServiceClient();
    }

    public void loadMessage() {
        model.addMembershipCard(mvpView.getQuery(), new ResultObserver() {
            @Override
            public void onNext(Object o) {
                showMessage((BaseResponse) o);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.setFrom(e.getMessage());
                }
            }

            public void showMessage(BaseResponse bean) {
                if (isViewAttached()) {
                    mvpView.setTo(bean.getMsg());
                }
            }
        });
    }
}
