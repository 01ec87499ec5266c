/*
 * Builds numbered requests for merchant, SKU and order lookups and passes each resulting
 * observable, with the caller's subscriber, to RequestHelper.subscribe. Each call pairs a request
 * code with a flat array of alternating names and values. Only the order-detail path adds steps:
 * it resubscribes through retryWhen with a RetryWithDelay(5, 800) policy and rewrites each Order2
 * before the subscriber receives it.
 */
package unnamed;

import com.valtelin.huifenxiang.product.brand.BrandService;
import com.valtelin.huifenxiang.product.membership.MerchantService;

import java.util.List;
import rx.Subscriber;
import rx.functions.Action1;

public class ProductDataSource implements DetailModel {
    @Override
    public void fetchMerchantList(String pageNo, Subscriber subscriber) {
        // The array alternates name and value, here the single pair "pageno" and the page number.
        RequestHelper.subscribe(MerchantService.getInstance()
                .getMerchantList(RequestHelper.buildRequest(3121, new String[]{"pageno", pageNo})), subscriber);
    }

    @Override
    public void fetchMerchantSkuList(String merchantId, String pageNo, Subscriber subscriber) {
        RequestHelper.subscribe(MerchantService.getInstance()
                .getMerchantSkuList(RequestHelper.buildRequest(3122,
                        new String[]{"merchantid", merchantId, "pageno", pageNo})), subscriber);
    }

    @Override
    public void fetchSkuDetail(String skuId, Subscriber subscriber) {
        RequestHelper.subscribe(MerchantService.getInstance()
                .getSkuDetail(RequestHelper.buildRequest(3123, new String[]{"skuid", skuId})), subscriber);
    }

    @Override
    public void fetchOrderDetail(String token, String orderNo, Subscriber subscriber) {
        RequestHelper.subscribe(BrandService.getInstance()
                .getOrderDetail(RequestHelper.buildRequest(3124, new String[]{"token", token, "orderno", orderNo}))
                .retryWhen(new RetryWithDelay(5, 800))//5次延迟重连机制
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        normalizeOrder((Order2) o);
                    }

                    public void normalizeOrder(Order2 order){
                        order.setOrderStatus(OrderStatus.intToStatus(order.getOrderSts()));
                        // A pending-payment order with remaining count 2 is shown as closed and
                        // unpaid, while a count of 3 leaves it pending.
                        if (order.getStatus() == OrderStatus.PENDING_PAY && order.getRemainingCount() < 3) {
                            order.setOrderStatus(OrderStatus.CLOSED_NOT_PAID);
                        }
                        // Iscomm 0 becomes 1 when no item has type "0", which includes a null or
                        // empty item list.
                        if (order.getIscomm() == 0 && !hasTypeZeroItem(order.getSkuList())) {
                            order.setIscomm(1);
                        }
                        List<CartSkuBean> skuList = order.getSkuList();
                        if (skuList != null) {
                            for (CartSkuBean skuBean : skuList) {
                                skuBean.normalize();
                                // Only items of type "1" get their refund status set to UNDEFINE,
                                // after each item's own normalize step.
                                if(skuBean.getType() != null && "1".equals(skuBean.getType())){
                                    skuBean.setRefundStatus(RefundStatus.UNDEFINE);
                                }
                            }
                        }
                    }
                }), subscriber);
    }

    /**
     * Returns true at the first item whose type equals "0" and false for a null or empty list.
     */
    private boolean hasTypeZeroItem(List<CartSkuBean> cartSkuBeen) {
        boolean hasZero = false;
        if (cartSkuBeen != null && cartSkuBeen.size() > 0) {
            for (CartSkuBean bean : cartSkuBeen) {
                if ("0".equals(bean.getType())) {
                    hasZero = true; break;
                }
            }
        }
        return hasZero;
    }

}
