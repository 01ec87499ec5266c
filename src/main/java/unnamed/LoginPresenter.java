/*
 * start() fetches the last login account and puts it into the view. login() sends the phone and
 * remark read from the view, and on success it records the login in App, reports the customer id
 * and hides the progress indicator.
 */
package unnamed;

import android.text.TextUtils;

import com.valtelin.huifenxiang.App;
import rx.Subscriber;

public class LoginPresenter extends BasePresenter<ContactContract.ContactView> {

  private PayApi model;

  public LoginPresenter() {
    model = new AccountRepository();
  }

  @Override
  public void start() {
    model.getLastLogAccount(new Subscriber() {
      @Override
      public void onNext(Object newKeepAlive) {
        handleVerifyInfo((String) newKeepAlive);
      }

      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
      }

      public void handleVerifyInfo(String message) {
        if (isViewAttached()) {
          mvpView.setEmail(message);
        }
      }
    });
  }

  public void login() {
    mvpView.showProgress();
    // The phone and remark are read from the view at call time.
    model.login(mvpView.getPhone(), mvpView.getRemark(), new Subscriber() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onStart() {
        // onStart runs when the subscription begins, so the phone is saved as the last account
        // even if the login later fails.
        AppPreferences prefs = AppPreferences.getInstance(App.getContext());
        prefs.saveLastLogAccount(mvpView.getPhone());
      }

      @Override
      public void onNext(Object newKeepAlive) {
        handleCustomer((CustomerBean) newKeepAlive);
      }

      @Override
      public void onError(Throwable e) {
        // The error message is routed into setName, and progress is not hidden on this path.
        if (isViewAttached()) {
          mvpView.setName(e.getMessage());
        }
      }

      public void handleCustomer(CustomerBean customer) {
        if (isViewAttached()) {
          App.login(mvpView.getPhone(), customer);
          // The id is reported only after App.login has recorded the customer.
          LoginPresenter.this.reportCustomerId(customer.getCustomerId());
          mvpView.hideProgress();
        }
      }
    });
  }

  private void reportCustomerId(String user) {
    // A null or empty customer id skips reporting, and both the result and any error of bindReg
    // are ignored.
    if (!TextUtils.isEmpty(user))
      new UserServiceClient().bindReg(mvpView.getEmail(), user, mvpView.getName(), new ResultObserver() {
        @Override
        public void onNext(Object isNew) {
        }

        @Override
        public void onError(Throwable e) {

        }
      });
  }

}
