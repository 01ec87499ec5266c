/*
 * Loads an order's details through SkuService with request 348, retrying, and rewrites the decoded
 * order in place before the subscriber receives it. The numeric status of the order and of each
 * sub-order becomes an OrderStatus. A sub-order whose comment flag is 0 and which has no sku of
 * type "0" is marked with flag 1. Every sku has its state reset, and those of type "1" get refund
 * status UNDEFINE.
 */
package unnamed;

import com.valtelin.huifenxiang.product.sku.SkuService;

import java.util.List;
import rx.Subscriber;
import rx.functions.Action1;

public class OrderRepositoryImpl implements ChoiceListener {
    @Override
    public void getOrderDetail(String token, String orderNo, Subscriber subscriber) {
        // doOnNext comes after retryWhen, so the rewrite runs only on the item that finally
        // arrives, not on failed attempts.
        RequestHelper.subscribe(
                SkuService.createApi().getOrderDetail(RequestHelper.buildRequest(348,
                        new String[]{
                                "token", token, "orderno", orderNo
                        }))
                        .retryWhen(new RetryWithDelay(5, 800))
                        .doOnNext(new Action1() {
                            @Override
                            public void call(Object o) {
                                processOrder((Order3) o);
                            }

                            private void processOrder(Order3 tmp) {
                                tmp.setStatus(OrderStatus.intToStatus(tmp.getOrderStatus()));
                                // A pending-pay order with a pay count below 3 is shown as closed:
                                // a count of 2 gives CLOSED_NOT_PAID, while 3 stays PENDING_PAY.
                                if (tmp.getStatus() == OrderStatus.PENDING_PAY &&
                                        tmp.getPayCount() < 3) tmp.setStatus(OrderStatus.CLOSED_NOT_PAID);
                                for (OrderInfo2 separateOrderBean : tmp.getOrderList()) {
                                    separateOrderBean.setOrderStatus(OrderStatus.intToStatus(separateOrderBean.getOrdersts()));
                                    // hasZeroTypeSku returns false for a null or empty list, so
                                    // such a sub-order also gets flag 1.
                                    if (separateOrderBean.getIscomm() == 0 && !hasZeroTypeSku(separateOrderBean.getSkulist())) {
                                        separateOrderBean.setIscomm(1);
                                    }
                                    for (CartSkuBean cartSkuBean : separateOrderBean.getSkulist()) {
                                        cartSkuBean.resetState();
                                        if (cartSkuBean.getType() != null && "1".equals(cartSkuBean.getType())) {
                                            cartSkuBean.setRefundStatus(RefundStatus.UNDEFINE);
                                        }
                                    }
                                }
                            }
                        }), subscriber);
    }

    private boolean hasZeroTypeSku(List<CartSkuBean> skuBeen) {
        // Null and empty lists both count as having no type "0" sku.
        if (skuBeen == null || skuBeen.size() <= 0)
            return false;
        for (CartSkuBean cartSkuBean : skuBeen) {
            if ("0".equals(cartSkuBean.getType())) {
                return true;
            }
        }
        return false;
    }
}
