/*
 * Shows one car-washing order, picked by the order number in the start intent, and lays the screen
 * out according to the order's status. onCreate reads the number and asks the presenter to load.
 * The Auth.AuthListener callbacks then do one of three things: render the returned ShopItem
 * through renderOrder, show an error text, or close the screen. The same load runs again when the
 * pay countdown ends and after a refund succeeds. Payment and refund screens are started for a
 * result with request codes 11 and 276, which onActivityResult matches.
 */
package com.valtelin.huifenxiang.product.washing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.main.ui.activity.RefundActivity;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.washing.view.WashingCouponView;

import unnamed.Auth;
import unnamed.BaseResponse;
import unnamed.EventBus2;
import unnamed.ModuleType;
import unnamed.OrderEvent;
import unnamed.OrderStatus;
import unnamed.ShopItem;
import unnamed.UserPresenter;

/**
 * 洗车订单详情界面
 */
public class WashingOrderDetailActivity extends MvpToolBarActivity<UserPresenter> implements Auth.AuthListener {

    @BindView(R.id.order_intro_view)
    OrderIntroduceView mOrderIntroView;
    @BindView(R.id.order_deal_view)
    OrderDealView mOrderDealView;
    @BindView(R.id.sov_pay)
    SubOrderBar mSovPay;
    @BindView(R.id.washing_coupon_view)
    WashingCouponView mWashingCouponView;
    @BindView(R.id.tv_order_cancel)
    TextView mTvOrderCancel;
    @BindView(R.id.btn_apply_for_refund)
    TextView mBtnApplyForRefund;

    /**
     * Set once in onCreate from the "order_no" extra, then reused for getSessionId, payment,
     * refund and the paid screen.
     */
    private String orderNo;

    public static void start(Context context, String orderno) {
        Intent starter = new Intent(context, WashingOrderDetailActivity.class);
        starter.putExtra("order_no", orderno);
        // NEW_TASK lets callers start this screen from a context that is not an Activity, such as
        // the application context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_washing_order_detail);
        orderNo = getIntent().getStringExtra("order_no");
        // A missing or empty order number closes the screen at once, so later code can assume
        // orderNo is non-empty.
        if (!TextUtils.isEmpty(orderNo)) {
            showLoading();
            presenter.loadUserInfo();
        } else {
            finish();
        }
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
    public void onLogin(BaseResponse baseResponse) {
        // Shows the response message, posts an OrderEvent with code 6 for other EventBus2
        // subscribers, then closes this screen.
        showError(baseResponse.getMsg());
        EventBus2.getDefault().post(new OrderEvent(6));
        finish();
    }

    @Override
    public void logout() {
        // Ends the loading state by writing the order-in-processing text into the shared error
        // view instead of rendering the order.
        hideLoading();
        TextView tvError = (TextView) findViewById(R.id.tv_error_text);
        tvError.setText(getString(R.string.order_in_processing));
    }

    @Override
    public void onAuthResult(ShopItem bean) {
        // Renders before switching to the content state, so the content is first shown with the
        // order's current status.
        renderOrder(bean);
        showContent();
    }

    @Override
    public void setToken(String msg) {
        // Ignores msg and shows the generic error tip in the shared error view.
        hideLoading();
        TextView tvError = (TextView) findViewById(R.id.tv_error_text);
        tvError.setText(getString(R.string.error_tips));
    }

    /**
     * Sets the visibility of every section from the status, so a re-render after a reload fully
     * replaces the earlier layout. For example, a PENDING_PAY order shows the pay bar, the intro
     * view and, if amount > 0, the cancel link. Any other status shows the coupon card instead.
     */
    private void renderOrder(ShopItem bean) {
        // The pay bar is shown only while the order is pending payment and hidden for every other
        // status.
        if (bean.getStatus() == OrderStatus.PENDING_PAY) {
            mSovPay.setVisibility(View.VISIBLE);
            mSovPay.setPrice(bean.getPrice());
            // The order's amount seeds the countdown. When it finishes, the order is reloaded so
            // the new status is rendered, with a guard against a null presenter.
            mSovPay.startCountdown(bean.getAmount(), new SubOrderBar.CountdownListener() {
                @Override
                public void onCountdownFinished() {
                    if (null != presenter) {
                        showLoading();
                        presenter.loadUserInfo();
                    }
                }
            });
            mSovPay.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
                @Override
                public void onSubmitClicked() {
                    // The price here comes from the presenter's stored user info, not from bean.
                    // Request code 11 routes the result to the first branch of onActivityResult.
                    PayActivity.start(WashingOrderDetailActivity.this, orderNo, 1,
                            presenter.getUserInfo().getPrice(), ModuleType.CAR_WASHING, null,
                            false, 11);
                }
            });
        } else {
            mSovPay.setVisibility(View.GONE);
        }

        OrderStatus orderStatus = bean.getStatus();
        // Only PENDING_USE offers a refund; every other status hides the button.
        switch (orderStatus) {
            case PENDING_USE:
                mBtnApplyForRefund.setVisibility(View.VISIBLE);
                break;
            default:
                mBtnApplyForRefund.setVisibility(View.GONE);
                break;
        }

        if (bean.getStatus() != OrderStatus.PENDING_PAY) {
            // The coupon card gets the code, the shop and item names joined by "-", and the expiry
            // date. The trailing false differs from the paid screen, which passes its showPaid
            // flag here.
            mWashingCouponView.updateCoupon(bean.getCouponCode(), bean.getShopname() + "-" + bean.getItemname(),
                    bean.getExpdate(), bean.getStatus(), false);
            mWashingCouponView.setVisibility(View.VISIBLE);
            mOrderIntroView.setVisibility(View.GONE);
        } else {
            mOrderIntroView.bindIntroduce(bean.getImg(), bean.getShopname() + "-"
                            + bean.getItemname(), false, 1,
                    bean.getPrice());
            mOrderIntroView.setVisibility(View.VISIBLE);
            mWashingCouponView.setVisibility(View.GONE);
        }

        // An amount of zero or less hides cancel even for an unpaid order. For example,
        // PENDING_PAY with amount 0 shows the pay bar but no cancel link.
        if (bean.getStatus() == OrderStatus.PENDING_PAY && bean.getAmount() > 0) {
            mTvOrderCancel.setVisibility(View.VISIBLE);
        } else {
            mTvOrderCancel.setVisibility(View.GONE);
        }

        // The deal summary is filled for every status, with quantity 1.
        mOrderDealView.setDealDetail(bean.getCouponCode(), bean.getOrderTime(), 1, bean.getDiscount(),
                bean.getPrice(), bean.getPaymentType(), bean.getRemark());

    }

    /**
     * Only one of the coupon view and the intro view is visible at a time, and both open the same
     * shop detail.
     */
    @OnClick({R.id.tv_order_cancel, R.id.washing_coupon_view, R.id.order_intro_view, R.id.btn_apply_for_refund})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_cancel:
                // Cancelling needs confirmation: the positive button calls presenter.loadCoupons,
                // and the negative button only dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.order_cancel_confirmation)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.loadCoupons();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            case R.id.washing_coupon_view:
                WashingShopDetailActivity.start(this, presenter.getUserInfo().getShopid(), 1);
                break;
            case R.id.order_intro_view:
                WashingShopDetailActivity.start(this, presenter.getUserInfo().getShopid(), 1);
                break;
            case R.id.btn_apply_for_refund:
                // The title joins the shop and item names with "-", as the rendered views do.
                // Request code 276 brings the result back to onActivityResult.
                RefundActivity.startRefundWithType(this, presenter.getUserInfo().getShopname() + "-" + presenter.getUserInfo().getItemname(),
                        orderNo, presenter.getUserInfo().getChannel(), 1, 1,
                        presenter.getUserInfo().getPrice(), ModuleType.CAR_WASHING, null,
                        276);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付请求返回码 11
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // After a successful payment, OrderEvent code 3 is posted, the paid screen opens for
            // this order and this screen closes.
            EventBus2.getDefault().post(new OrderEvent(3));
            WashingPaidActivity.start(this, orderNo);
            finish();
        } else if (requestCode == 276 && RESULT_OK == resultCode) {
            // After a successful refund, the order reloads here and OrderEvent code 2 is posted.
            // Cancelled or unmatched results do nothing.
            showLoading();
            presenter.loadUserInfo();
            EventBus2.getDefault().post(new OrderEvent(2));
        }
    }
}
