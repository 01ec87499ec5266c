package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.address.AddressService;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms an order of cart goods: looks up the default delivery address, prices the goods (their
 * freight is added to the price to pay), and submits the order.
 */
public class CartPresenter2 extends BasePresenter<OrderView.OrderViewCallbacks> {
    private final OrderDetail cart;
    private final FilmApi model = new OrderApiImpl();
    private final Freight freight = new Freight();
    private Address addressBean;

    public CartPresenter2(OrderDetail cart) {
        this.cart = cart;
    }

    public List<CartItemBean> getCartItems() {
        return cart.getParas();
    }

    public Address getAddressBean() {
        return addressBean;
    }

    /** An address chosen from the list: the goods and their freight are shown again for it. */
    public void setAddressBean(Address addressBean) {
        this.addressBean = addressBean;
        showGoods();
    }

    /** The screen's content is set: look up the address. */
    @Override
    public void start() {
        loadAddress(false);
    }

    /** The freight, as a discount below zero on the order bar. */
    public Discount getPriceCalculator() {
        return freight;
    }

    /** Shows the goods with the user's default address, when there is one. */
    public void loadAddress(boolean manual) {
        if (!isViewAttached()) {
            return;
        }
        mvpView.setPhone(cart.getDelirange());
        mvpView.setOrderId(cart.getRemark());
        mvpView.showLoading();
        RequestHelper.subscribe(AddressService.getAddressApi().getDefaultAddress(
                RequestHelper.buildRequest(2230, "token", mvpView.getToken())), new ResultObserver<Address>() {
            @Override
            public void onNext(Address address) {
                if (isViewAttached()) {
                    addressBean = android.text.TextUtils.isEmpty(address.getAddrid()) ? null : address;
                    showGoods();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    showGoods();
                }
            }
        });
    }

    private void showGoods() {
        mvpView.setEnabled(true);
        mvpView.setGoods(getCartItems());
        calculatePrice(getCartItems());
    }

    /**
     * The goods as priced (the discounts' answer lists them grouped with their count and freight), their total
     * (price × count of each line) and their freight.
     */
    public void calculatePrice(List<CartItemBean> items) {
        if (!isViewAttached() || items == null) {
            return;
        }
        mvpView.setGoods(items);
        List<CartSkuBean> skus = new ArrayList<>();
        double total = 0;
        double freightTotal = 0;
        for (CartItemBean item : items) {
            freightTotal = MathUtils.add(freightTotal, item.getFreight());
            for (CartSkuBean sku : item.getSkus()) {
                skus.add(sku);
                total = MathUtils.add(total, MathUtils.multiply(sku.getPrice(), sku.getCount()));
            }
        }
        mvpView.setPrice(skus, total);
        freight.setAmount(freightTotal);
    }

    public void submitOrder() {
        if (!isViewAttached() || !mvpView.isComplete()) {
            return;
        }
        mvpView.showLoading();
        model.subOrder(mvpView.getAddress(), new ResultObserver<SubOrderResult>() {
            @Override
            public void onNext(SubOrderResult result) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.setStatus(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showSubmitFailed(e.getMessage());
                }
            }
        });
    }

    /** The freight on the order bar: a discount of minus the freight. */
    static class Freight extends ListenerHolder {
        private double amount;
        private TextView view;

        void setAmount(double amount) {
            this.amount = amount;
            if (view != null) {
                view.setText(view.getContext().getString(R.string.freight, CommonUtils.formatPrice(amount)));
            }
            if (listener != null) {
                listener.onAction();
            }
        }

        @Override
        public double getRatio() {
            return -amount;
        }

        @Override
        public View createView(Context context) {
            if (view == null) {
                view = new TextView(context);
                view.setText(context.getString(R.string.freight, CommonUtils.formatPrice(amount)));
            }
            return view;
        }
    }
}
