/*
 * Presenter that makes two requests through a TravelerModelImpl and passes the results to the
 * view. loadProfile sends the view's token, traveler id and user name and hands each Traveler2 to
 * sendMessage; loadOrders sends the message status and hands each ApiResponse to subscribe. Before
 * touching the view, each result and error callback checks isViewAttached.
 */
package unnamed;

import rx.Subscriber;

public class DataPresenter3 extends BasePresenter<MessageService.MessageClient> {

  private FavoriteApi dataApi = new TravelerModelImpl();

  public void loadProfile() {

    dataApi.getTravelerDetail(mvpView.getToken(), mvpView.getTravelerId(), mvpView.getUserName(), new Subscriber<Traveler2>() {

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {

        if (isViewAttached()) {
          mvpView.showError(e.getMessage());
        }
      }

      @Override
      public void onNext(Traveler2 s) {
        handleProfile(s);
      }

      private void handleProfile(Traveler2 bean) {
        if (isViewAttached()) {
          mvpView.sendMessage(bean);
        }
      }
    });
  }

  public void loadOrders() {

    dataApi.updateTraveler(mvpView.getMessageStatus(), new ResultObserver<ApiResponse>() {

      @Override
      public void onError(Throwable e) {

        if (isViewAttached()) {
          // Errors from this request go to setDeviceId as message text, not to showError as in
          // loadProfile.
          mvpView.setDeviceId(e.getMessage());
        }
      }

      @Override
      public void onNext(ApiResponse result) {
        handleOrders(result);
      }

      private void handleOrders(ApiResponse response) {
        if (isViewAttached()) {
          mvpView.subscribe(response);
        }
      }
    });
  }
}
