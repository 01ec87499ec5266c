/*
 * Routes order operations to OrderService: submitting, paying, reporting payment, listing,
 * counting, commenting, cancelling and confirming receipt. Most methods turn a command number and
 * a flat key/value array into a request through RequestHelper.buildRequest, then pass the
 * resulting observable and the caller's subscriber to RequestHelper.subscribe. No state is held
 * between calls. getOrderList is the only method that changes the emitted data before the
 * subscriber receives it.
 */
package unnamed;

import com.valtelin.huifenxiang.order.OrderService;

import java.util.List;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Each call builds a request for a numbered command, takes the observable from OrderService and
 * hands it to RequestHelper.subscribe with the caller's subscriber.
 */
public class OrderApiImpl implements FilmApi {
    @Override
    public void subOrder(PayRequest requestBody, Subscriber subscriber) {
        // The caller's PayRequest is passed through as it is, so no command number or parameters
        // are added here.
        RequestHelper.subscribe(OrderService.getInstance().subOrder(requestBody), subscriber);
    }

    @Override
    public void getCharge(ModuleType funcType, String orderNo, String channel, String paypassword, Subscriber subscriber) {
        // This variant sends the payment password with posttype "1" and no sign, unlike
        // reportPaid.
        RequestHelper.subscribe(OrderService.getInstance().getCharge(
                RequestHelper.buildRequest(550, new String[]{
                        "functype", funcType.stringValue(),
                        "orderno", orderNo,
                        "paymentpwd", paypassword,
                        "channel", channel,
                        "posttype", "1"})),
                subscriber);
    }

    @Override
    public void reportPaid(ModuleType funcType, String orderNo, String token, Subscriber subscriber) {
        // request signature: parameters in key order followed by the shared secret
        StringBuilder signBuildr = new StringBuilder();
        // Keys and values are joined with no separators, in the order cmd, functype, orderno,
        // posttype, token. The values must be the same ones sent in the request below, posttype
        // "2" included. If any parameter changes, this string has to change with it, or the sign
        // no longer matches the request.
        signBuildr.append("cmd").append("550")
                .append("functype").append(funcType.stringValue())
                .append("orderno").append(orderNo)
                .append("posttype").append("2")
                .append("token").append(token)
                .append("YOUR_SIGN_SECRET");
        String sign = CommonUtils.getSign(signBuildr.toString());
        // This uses the same command 550 as getCharge. Here posttype "2" is sent together with the
        // computed sign instead of a payment password.
        RequestHelper.subscribe(OrderService.getInstance().reportPaid(
                RequestHelper.buildRequest(550, new String[]{"functype", funcType.stringValue(), "orderno", orderNo, "token", token, "posttype", "2", "sign", sign})),
                subscriber);
    }

    @Override
    public void getOrderList(String ordersts, String token, int page, ResultObserver subscriber) {
        // The page number is sent as the string parameter pageno.
        RequestHelper.subscribe(OrderService.getInstance().getOrderList(
                RequestHelper.buildRequest(551, new String[]{"ordersts", ordersts, "token", token, "pageno", String.valueOf(page)})).
                        doOnNext(new Action1<List<Order>>() {
                            @Override
                            public void call(List<Order> orderBeen) {
                                processOrderList(orderBeen);
                            }

                            public void processOrderList(List<Order> orderItemList) {
                                if (orderItemList != null) {
                                    for (Order orderItemBean : orderItemList) {
                                        // The raw numeric codes are mapped to enums, so later code
                                        // can switch on them.
                                        orderItemBean.setFuncTypeEnum(ModuleType.intToType(orderItemBean.getFunctype()));
                                        orderItemBean.setOrderStatusEnum(OrderStatus.intToStatus(orderItemBean.getOrdersts()));

                                        if (orderItemBean.getDetaillist() != null) {
                                            //商品详情
                                            for (OrderInterest orderInterestBean : orderItemBean.getDetaillist()) {
                                                // Each price gets a yen sign in front, for example
                                                // "12.5" becomes "¥12.5".
                                                orderInterestBean.setPrice("\u00A5" + orderInterestBean.getPrice());
                                            }
                                            // The flag becomes true as soon as any detail item has
                                            // type "0". When all items have another type, for
                                            // example "1" and "1", an order whose iscomm is 0 is
                                            // switched to 1. With types "1" and "0" it stays 0.
                                            boolean isNotAllGift = false;
                                            if (orderItemBean.getDetaillist() != null && orderItemBean.getDetaillist().size() > 0) {
                                                for (OrderInterest u : orderItemBean.getDetaillist()) {
                                                    if ("0".equals(u.getType())) {
                                                        isNotAllGift = true;
                                                    }
                                                }
                                            }
                                            //评论按钮显示与隐藏
                                            if (orderItemBean.getIscomm() == 0 && !isNotAllGift) {
                                                //显示订单评论按钮
                                                orderItemBean.setIscomm(1);
                                            }
                                        }
                                    }
                                }
                            }

                        }), subscriber);
    }

    @Override
    public void getOrderCount(String token, ResultObserver subscriber) {
        RequestHelper.subscribe(OrderService.getInstance().getOrderCount(
                RequestHelper.buildRequest(552, new String[]{"token", token})),
                subscriber);
    }

    @Override
    public void commentCommit(CommentBody body, Subscriber subscriber) {
        RequestHelper.subscribe(OrderService.getInstance().commentCommit(body), subscriber);
    }

    @Override
    public void cancelOrder(String orderNo, String token, Subscriber<BaseResponse> subscriber) {
        // Cancellation uses command 463 and sends only the token and the order number.
        RequestHelper.subscribe(OrderService.getInstance().cancel(
                RequestHelper.buildRequest(463, new String[]{"token", token, "orderno", orderNo})),
                subscriber);
    }

    @Override
    public void confirmReceipt(String token, String orderno, ModuleType funcType, Subscriber subscriber) {
        // Confirming receipt uses command 347 and also sends functype, taken from the enum's
        // string form.
        RequestHelper.subscribe(OrderService.getInstance().receipt(
                RequestHelper.buildRequest(347, new String[]{"token", token, "orderno", orderno, "functype", funcType.stringValue()})),
                subscriber);
    }
}
