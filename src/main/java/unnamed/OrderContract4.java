/*
 * Groups the view callbacks for an order screen: empty, loading, content and message states, plus
 * display of status, address and phone.
 */
package unnamed;

public interface OrderContract4 {
    interface View2 extends BaseView {
        void showEmpty();
        void showLoading2();
        void hideLoading3();
        void showMessage(String message);
        void showToast(String s);
        void showContent();
        void showStatus(String status);
        void showAddress(String address);
        void showPhone(String phone);
    }
}
