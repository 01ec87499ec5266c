package unnamed;

/**
 * The brand refund form as RefundPresenter drives it.
 */
public interface RefundContract2 {

    interface RefundView extends ActivityView {
        /** The application from the form's fields. */
        RefundRequest createRequestBody();

        void showRefundSuccess(BaseResponse bean);

        /** The application failed. */
        void showToast(String msg);

        void showMessage(String msg);
    }
}
