/*
 * Sends a refund request built from the fields the view supplies and reports the server message or
 * the error back to the view.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RefundPresenter2 extends BasePresenter<RefundContract.RefundView> {

    public void refund() {
        // The view is read without an attach check, so refund must be called while a view is
        // attached; the int fields are sent as decimal strings.
        Map<String, String> params = new HashMap<>();
        params.put("token", mvpView.getToken());
        params.put("functype", String.valueOf(mvpView.getFunctype()));
        params.put("orderno", mvpView.getOrderNo());
        params.put("cpid", mvpView.getCpid());
        params.put("amount", String.valueOf(mvpView.getAmount()));
        params.put("remark", mvpView.getReason());
        OrderRepository orderRepository = new OrderRepository();
        orderRepository.requestRefund(params, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                onResult((BaseResponse) o);
            }

            public void onResult(BaseResponse baseResponse) {
                if (isViewAttached()) {
                    // Any response reaching here counts as success, and its message is shown.
                    mvpView.showSuccess(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    mvpView.showError2(throwable.getMessage());
                }
            }
        });
    }
}
