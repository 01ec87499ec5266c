/*
 * Implements the cart operations by building each request, calling the CartService API, and
 * handing the resulting Observable to RequestHelper.subscribe along with the caller's subscriber.
 * Two calls reshape the response before it reaches the subscriber. The cart count string becomes
 * an Integer, and the cart list is rewritten so that every entry carries exactly one SKU. The
 * other calls pass the BaseResponse through unchanged.
 */
package unnamed;

import com.valtelin.huifenxiang.cart.CartService;

import java.util.ArrayList;
import java.util.List;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CartDataSource implements MovieSubscriptionApi {

    @Override
    public void getCartNum(String token, Subscriber subscriber) {
        // The numeric code given to buildRequest is passed along unchanged with the token pair, as
        // in the other requests here.
        Observable<String> observable = CartService.getApi().getCartNum(RequestHelper.buildRequest(2223, "token", token));
        Observable<Integer> observable1 = observable.map(new Func1<String, Integer>() {
            @Override
            public Integer call(String s) {
                return toInteger(s);
            }

            // Null text yields 0. Text that is not a whole number, such as "3.5" or "", prints the
            // exception and also yields 0. So the subscriber always receives a number and never
            // sees a parse error.
            private Integer toInteger(String s) {
                Integer num = 0;
                try {
                    num = s == null ? 0 : Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return num;
            }
        });

        RequestHelper.subscribe(observable1, subscriber);
    }

    @Override
    public void addCart(ProductSkuRequest body, Subscriber subscriber) {
        Observable<BaseResponse> observable1 = CartService.getApi().addCart(body);
        RequestHelper.subscribe(observable1, subscriber);
    }


    @Override
    public void getCartList(String token, Subscriber subscriber) {
        Observable<OrderDetail> observable = CartService.getApi().getCartList(RequestHelper.buildRequest(2222, "token", token));
        // doOnNext changes the OrderDetail in place and emits that same object, so the subscriber
        // receives the already split list.
        Observable<OrderDetail> observable1 = observable.doOnNext(new Action1<OrderDetail>() {
            @Override
            public void call(OrderDetail cartBean) {
                splitBySku(cartBean);
            }

            // Each item with N SKUs becomes N items that share its fields and hold one SKU each.
            // For example, an item with SKUs A and B turns into two items, one holding [A] and one
            // holding [B]. Items whose SKU list is null or empty are dropped from the result.
            private void splitBySku(OrderDetail cartBean) {
                if (cartBean == null) {
                    cartBean = new OrderDetail();
                    cartBean.setParas(new ArrayList<CartItemBean>());
                }
                List<CartItemBean> cartItemBeanList = cartBean.getParas();
                List<CartItemBean> result = new ArrayList<>();
                if (cartItemBeanList == null) {
                    cartItemBeanList = new ArrayList<>();
                } else {
                    for (CartItemBean cartItemBean : cartItemBeanList) {
                        if (cartItemBean.getSkulist() == null || cartItemBean.getSkulist().size() == 0) {
                            continue;
                        }
                        for (CartSkuBean cartSkuBean : cartItemBean.getSkulist()) {
                            CartItemBean itemBean = copyItem(cartItemBean);
                            List<CartSkuBean> cartSkuBeanList = new ArrayList<>();
                            cartSkuBeanList.add(cartSkuBean);
                            itemBean.setSkulist(cartSkuBeanList);
                            result.add(itemBean);
                        }
                    }
                }
                // The full result is built before clearing because the loop reads this same list.
                // Refilling rather than replacing it means the change reaches the OrderDetail only
                // through the list object getParas returned.
                cartItemBeanList.clear();
                cartItemBeanList.addAll(result);
            }

            // Copies six fields but not the SKU list; the caller sets a fresh one-element SKU list
            // right after.
            private CartItemBean copyItem(CartItemBean cartItemBean) {
                CartItemBean item = new CartItemBean();
                item.setCartId(cartItemBean.getCartId());
                item.setProductId(cartItemBean.getProductId());
                item.setNum(cartItemBean.getNum());
                item.setName(cartItemBean.getName());
                item.setPrice(cartItemBean.getPrice());
                item.setModuleType(cartItemBean.getModuleType());
                return item;
            }
        });

        RequestHelper.subscribe(observable1, subscriber);
    }

    @Override
    public void updateCart(CartRequest body, Subscriber subscriber) {
        Observable<BaseResponse> observable1 = CartService.getApi().updateData(body);
        RequestHelper.subscribe(observable1, subscriber);
    }

    @Override
    public void changeNum(String token, String cartid, int count, Subscriber subscriber) {
        Observable<BaseResponse> observable1 = CartService.getApi().changeNumRequest
                (RequestHelper.buildRequest(2226,
                        "token", token, "cartid", cartid, "num", String.valueOf(count)));
        RequestHelper.subscribe(observable1, subscriber);
    }
}
