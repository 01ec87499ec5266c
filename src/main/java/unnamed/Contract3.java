/*
 * Declares the view side of an order screen. The show methods receive order details, fee
 * breakdowns, price estimates, package amounts, payment results, brand data and errors, while the
 * token and account are read back through the two getters.
 */
package unnamed;

import java.util.List;

public interface Contract3 {
    interface ContractView extends LoadView, BaseView {

        /**
         * 显示订单详情
         * @param paystatus
         * @param address
         * @param driiverMobile
         * @param userMobile
         */
        void showOrderDetail(OrderStatus paystatus, String address, String driiverMobile, String userMobile, String startTime);

        /**
         * Unlike showOrderDetail, this variant carries the cancellation text and fee, the total
         * fee and a voucher in place of the two phone numbers.
         */
        void showOrder(OrderStatus paystatus,
                       String address,
                       String cancelTemp,
                       float cancelFee,
                       float totalFee,
                       VoucherBean voucherBean,
                       String startTime);


        /**
         * 显示价格预估
         * @param preOrderInfoBeans
         */
        void showSkuList(List<PassengerInfo2> preOrderInfoBeans,String serviceTime);

        /**
         * 显示全包价格
         * @param amount
         * @param daijia
         */
        void showAmount(int amount, float daijia);
        /**
         * 显示支付结果
         * @param resultInfoBean
         */
        void showPayResult(OrderDetailBean resultInfoBean);

        void showErrorMessage(String token);

        /**
         * getToken and getAccount return values to the caller instead of receiving data, so the
         * implementing view is where the token and account come from.
         */
        String getToken();

        /**
         * 显示串标
         * @param baseResponse
         */
        void showBrand(BaseResponse baseResponse);

        String getAccount();

        void showOrderProcessing();
    }
}
