/*
 * Shows a paid car-washing order. It appears as a purchase-success screen when opened through
 * start, which sets showPaid, and as a plain order detail otherwise. onCreate checks the order
 * number, picks the toolbar title, starts the presenter load and subscribes to CodeUsedEvent, so a
 * used coupon code triggers a reload. onAuthResult renders the ShopItem, and onDestroy ends the
 * subscription. The success layout adds a menu for buying again or opening the washing-coupon
 * list; a successful return from that list (request code 276) also reloads the order.
 */
package com.valtelin.huifenxiang.product.washing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.product.washing.view.WashingCouponView;

import rx.functions.Action1;
import unnamed.Auth;
import unnamed.BaseResponse;
import unnamed.CenterDialog;
import unnamed.CodeUsedEvent;
import unnamed.EventBus2;
import unnamed.OrderEvent;
import unnamed.OrderStatus;
import unnamed.ShopItem;
import rx.Subscription;
import unnamed.UserPresenter;

public class WashingPaidActivity extends MvpToolBarActivity<UserPresenter> implements Auth.AuthListener {

    @BindView(R.id.ll_menu)
    LinearLayout mLlMenu;
    @BindView(R.id.ll_washing_top_root)
    LinearLayout mLlWashingTopRoot;
    @BindView(R.id.order_deal_view)
    OrderDealView mOrderDealView;
    @BindView(R.id.washing_coupon_view)
    WashingCouponView mWashingCouponView;
    @BindView(R.id.tv_buy_again)
    TextView mTvBuyAgain;
    @BindView(R.id.tv_my_washing_coupon)
    TextView mTvMyWashingCoupon;

    private String orderNo;
    /**
     * True only when the intent carries the extra. It controls the toolbar title, the menu row,
     * the spacing, and whether a refunding order brings up the failure dialog.
     */
    private boolean showPaid;

    /**
     * Created in onCreate and ended in onDestroy.
     */
    private Subscription subscription;

    public static void start(Activity activity, String orderno) {
        Intent starter = new Intent(activity, WashingPaidActivity.class);
        starter.putExtra("order_no", orderno);
        starter.putExtra("showPaid", true);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_washing_paid);
        orderNo = getIntent().getStringExtra("order_no");
        // Returns before the subscription is created, so onDestroy may find it null, which its
        // null check covers.
        if (TextUtils.isEmpty(orderNo)) {
            finish();
            return;
        }
        showPaid = getIntent().getBooleanExtra("showPaid", false);
        if (showPaid) {
            setToolbarTitle(R.string.buy_success);
        } else {
            setToolbarTitle(R.string.order_detail);
        }
        showLoading();
        presenter.loadUserInfo();

        // Each CodeUsedEvent reloads the order so the coupon view shows the code's new state. The
        // second Action1 is the subscription's error handler.
        subscription = EventBus2.getDefault().ofType(CodeUsedEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onCodeUsed((CodeUsedEvent) o);
            }

            public void onCodeUsed(CodeUsedEvent event) {
                showLoading();
                if (null != presenter) {
                    presenter.loadUserInfo();
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }

            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void createPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    protected void loadData() {
        presenter.loadUserInfo();
    }

    @Override
    public String getSessionId() {
        return orderNo;
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public void onAuthResult(ShopItem bean) {
        renderOrder(bean);
        showContent();
    }

    /**
     * The deal detail and coupon view are filled for every order. Success mode shows the menu,
     * gives the header a bottom-line background and pushes the deal view down by default_padding.
     * Detail mode reverses each of these, so both states are set explicitly on every render.
     */
    private void renderOrder(ShopItem bean) {
        mOrderDealView.setDealDetail(bean.getCouponCode(), bean.getOrderTime(), 1,
                bean.getDiscount(), bean.getPrice(), bean.getPaymentType(), bean.getRemark());
        mWashingCouponView.updateCoupon(bean.getCouponCode(), bean.getShopname() + "-" + bean.getItemname(),
                bean.getExpdate(), bean.getStatus(), showPaid);

        if (showPaid) {
            mLlMenu.setVisibility(View.VISIBLE);
            mLlWashingTopRoot.setBackgroundResource(R.drawable.bg_white_with_bottom_line);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mOrderDealView.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.default_padding);
            mOrderDealView.setLayoutParams(params);

            // On the success screen, a REFUNDING status switches the title to order detail and
            // shows the failure dialog. Every reload re-renders, so each later reload of a
            // refunding order shows the dialog again.
            if (bean.getStatus() == OrderStatus.REFUNDING) {
                setToolbarTitle(R.string.order_detail);
                showRefundDialog();
            }

        } else {
            mLlMenu.setVisibility(View.GONE);
            mLlWashingTopRoot.setBackgroundResource(android.R.color.transparent);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mOrderDealView.getLayoutParams();
            params.topMargin = 0;
            mOrderDealView.setLayoutParams(params);
        }
    }

    private void showRefundDialog() {
        // Reuses the buy-success dialog layout, filled with the failure icon and texts. The close
        // icon is hidden, so the dialog's own button is the only dismiss control shown.
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_buy_success, 0.85f);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_icon);
        imageView.setImageResource(R.drawable.ic_pay_fail);
        TextView title = (TextView) dialog.findViewById(R.id.tv_message_title);
        title.setText(R.string.hotel_order_failed);
        TextView msg = (TextView) dialog.findViewById(R.id.tv_message_msg);
        msg.setText(R.string.hotel_order_failed_msg);
        View close = dialog.findViewById(R.id.iv_close);
        close.setVisibility(View.INVISIBLE);
        View btn = dialog.findViewById(R.id.tv_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void setToken(String msg) {
        hideLoading();
        TextView tvError = (TextView) findViewById(R.id.tv_error_text);
        tvError.setText(getString(R.string.error_tips));
    }

    @Override
    public void onLogin(BaseResponse baseResponse) {
        // Same handling as the order detail screen: show the message, post OrderEvent code 6, then
        // close.
        showError(baseResponse.getMsg());
        EventBus2.getDefault().post(new OrderEvent(6));
        finish();
    }

    @Override
    public void logout() {
        hideLoading();
        TextView tvError = (TextView) findViewById(R.id.tv_error_text);
        tvError.setText(getString(R.string.order_in_processing));
    }

    @OnClick({R.id.washing_coupon_view, R.id.tv_buy_again, R.id.tv_my_washing_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            // The coupon card and buy-again both open the shop detail for the same shop.
            case R.id.washing_coupon_view:
                WashingShopDetailActivity.start(this, presenter.getUserInfo().getShopid(), 1);
                break;
            case R.id.tv_buy_again:
                WashingShopDetailActivity.start(this, presenter.getUserInfo().getShopid(), 1);
                break;
            case R.id.tv_my_washing_coupon:
                Intent intent = new Intent(WashingPaidActivity.this, MyWashingListActivity.class);
                // Request code 276.
                startActivityForResult(intent, 276);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the coupon list reloads the order and posts OrderEvent
        // code 2; no other request code is handled here.
        if (requestCode == 276 && Activity.RESULT_OK == resultCode) {
            showLoading();
            presenter.loadUserInfo();
            EventBus2.getDefault().post(new OrderEvent(2));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so events posted after destruction no longer reach this activity or its
        // presenter.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
