/*
 * Provides the product-detail bottom bar: a cart icon, add-to-cart and buy buttons, and a sold-out
 * label that replaces them. Clicks are forwarded to the host activity only when it implements
 * BottomBarListener, and the same interface decides at view creation whether the cart controls
 * appear. The host drives the bar's state through setStatus, disablePurchase/enablePurchase and
 * setCartCount, and can reach the add-cart and cart views through the getters.
 */
package com.valtelin.huifenxiang.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import unnamed.BadgeHelper;
import unnamed.BaseFragment4;

public class DetailBottomBarFragment extends BaseFragment4 implements View.OnClickListener {
    private LinearLayout operationLayout;
    private TextView addCartView;
    private TextView purchaseView;
    private TextView soldOutView;
    private ImageView cartIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_bottom_bar;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        operationLayout = (LinearLayout) findView(R.id.btn_operation_btn);
        cartIcon = (ImageView) findView(R.id.iv_cart);
        cartIcon.setOnClickListener(this);
        addCartView = (TextView) findView(R.id.btn_add_cart);
        addCartView.setOnClickListener(this);
        purchaseView = (TextView) findView(R.id.btn_purchase);
        purchaseView.setOnClickListener(this);
        soldOutView = (TextView) findView(R.id.btn_sold_out);

        // Both buttons start enabled each time the view is built, regardless of any earlier
        // disablePurchase call.
        addCartView.setEnabled(true);
        purchaseView.setEnabled(true);

        //按需隐藏购物车相关按钮
        if (getActivity() instanceof BottomBarListener) {
            if (!((BottomBarListener) getActivity()).isPurchaseEnabled()) {
                cartIcon.setVisibility(View.GONE);
                addCartView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored when the fragment is detached or the host does not implement the
        // listener.
        if (getActivity() == null || !(getActivity() instanceof BottomBarListener)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_cart:
                ((BottomBarListener) getActivity()).onCartClick();

                break;
            case R.id.btn_add_cart:
                ((BottomBarListener) getActivity()).onAddCartClick();

                break;
            case R.id.btn_purchase:
                ((BottomBarListener) getActivity()).onPurchaseClick();

                break;
        }
    }

    public void setStatus(String skuSts) {
        // Only a non-null value other than "1" shows the operation buttons; null or "1" shows the
        // sold-out label, while "0" shows the buttons.
        if (skuSts != null && !skuSts.equals("1")) {
            soldOutView.setVisibility(View.GONE);
            operationLayout.setVisibility(View.VISIBLE);
        } else {
            soldOutView.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.GONE);
        }
    }

    public void disablePurchase(String msg) {
        purchaseView.setEnabled(false);
        purchaseView.setText(msg);
    }

    public void enablePurchase() {
        purchaseView.setEnabled(true);
        purchaseView.setText(R.string.buy_now);
    }

    public void setCartCount(int cartNum) {
        // Guards calls made before initView has set cartIcon.
        if (cartIcon != null) {
            String txt;
            // Counts above 99 are capped, so 150 shows "99+", while 0 still shows a badge reading
            // "0".
            if (cartNum <= 99) {
                txt = "" + cartNum;
            } else {
                txt = "99+";
            }
            BadgeHelper.show(cartIcon, txt, 0, 0, 10);
        }
    }

    /**
     * Implemented by the host activity; isPurchaseEnabled is read once in initView to decide
     * whether the cart controls appear.
     */
    public interface BottomBarListener {
        void onCartClick();

        void onPurchaseClick();

        void onAddCartClick();

        boolean isPurchaseEnabled();
    }

    public View getAddCartView() {
        return addCartView;
    }

    public View getCartIcon() {
        return cartIcon;
    }
}
