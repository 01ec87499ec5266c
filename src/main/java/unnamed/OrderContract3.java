/*
 * Groups two view contracts under one interface. OrderView is a BaseView with callbacks that
 * presenters call to render order data, prices, tips, dates, progress and errors, plus getToken
 * for reading a value back. CouponListView exposes a coupon list and a ModuleType and can be told
 * to refresh.
 */
package unnamed;

import java.util.List;

public interface OrderContract3 {
    interface OrderView extends BaseView {
        void showShop(OrderStatus orderStatus);

        void showPrice(int count, float price);

        /**
         * Varargs, so callers may pass any number of messages, including none.
         */
        void showTips(String... msgs);

        void showOrder(String farename, String filmno, InvoiceInfo info, String address,
                       int tickets, String cinemastr, float dnumber, float totalprice,
                       VoucherBean sfile, String filmname);

        void clearInput();

        void showEmpty();

        String getToken();

        void showAppointment(ModuleType moduleType, OrderStatus orderStatus, List<CartSkuBean> skusBeen, int year, int month, int day);

        void showDatePicker();

        void showResult(BaseResponse response);

        void showProgress();

        void showError();

        void showMessage(String message);

        void hideLoading8();

        void showLoading5();

        void showSuccess();

        void hideKeyboard();

        void showDetail(String total, String save);

        void finishPage();

        void showOrderInfo(String cinemabreakfast, String cinemabreakfastprice, String cinemabreakfaststr);

        void dismissDialog();

        void showRetry();
    }

    interface CouponListView {

        List<OrderInterest> getCoupons();

        ModuleType getShop();

        void refresh();
    }
}
