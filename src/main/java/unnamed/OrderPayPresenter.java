/*
 * Drives payment for one order shown by the attached view. requestPayWithCode asks the model for a
 * charge and passes its pay parameters to the view as JSON. fetchToken reports the payment using
 * the view's token. Results and errors reach the view only while it is still attached.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import rx.Subscriber;

public class OrderPayPresenter extends BalancePresenter2 {

    private FilmApi model=new OrderApiImpl();

    public OrderPayPresenter(Bundle savedState){
        super();
    }

    @Override
    public void requestPay() {
        // Paying without a check code sends the same request with a null code.
        requestPayWithCode(null);
    }

    @Override
    public void requestPayWithCode(String checkCode) {
        // With no view attached, the request is skipped entirely, since all its arguments come
        // from the view.
        if(!isViewAttached()) return;
        model.getCharge(mvpView.getPayType(), mvpView.getOrderNo(),mvpView.getChannel(),checkCode, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onCharge((ChargeResult) o);
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()){
                    mvpView.onChargeError(e);
                }
            }

            // Gson serializes the charge's pay parameters into a JSON string for the view.
            public void onCharge(ChargeResult charge) {
                if(isViewAttached()){
                    Gson gson = new Gson();
                    mvpView.onChargeCreated(gson.toJson(charge.getPayParams()));
                }
            }
        });
    }

    @Override
    public void fetchToken() {
        model.reportPaid(mvpView.getPayType(),mvpView.getOrderNo(),mvpView.getToken(), new Subscriber() {
            // Completion does nothing; success is signalled only from onNext.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()) {
                    mvpView.onConfirmError(e);
                }
            }

            @Override
            public void onNext(Object o) {
                onTokenFetched((BaseResponse) o);
            }

            public void onTokenFetched(BaseResponse baseResponse) {
                if(isViewAttached()) {
                    mvpView.onConfirmSuccess();
                }
            }
        });
    }

    @Override
    public void back() {
        if (isViewAttached()) {
            mvpView.finishWithResult(null);
        }
    }

    @Override
    public Intent buildResultIntent() {
        // The result carries the order number under the key order_no.
        Intent intent = new Intent();
        intent.putExtra("order_no", mvpView.getOrderNo());
        return intent;
    }

}
