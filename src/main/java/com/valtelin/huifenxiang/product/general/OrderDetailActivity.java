/*
 * Shows one order's detail screen, keyed by the order number passed in the launching intent.
 * onCreate reads that number and asks the presenter to load the detail. The presenter then calls
 * back onError with the detail bean, which fills the introduction, appointment, deal and payment
 * views. It also calls setCartItems with coupons grouped by status, which builds the coupon list
 * and decides whether refund shows. Buttons lead to appointment, refund, payment or cancel flows;
 * results come back through onActivityResult by request code, which reloads or closes the screen
 * and posts OrderEvent values to EventBus2.
 */
package com.valtelin.huifenxiang.product.general;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.common.ui.view.coupon.CouponsView;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.main.ui.activity.RefundActivity;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.general.view.ApmMsgView;

import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppointState;
import unnamed.BaseResponse;
import unnamed.BottomDialog;
import unnamed.CommonUtils;
import unnamed.Coupon;
import unnamed.CouponStatus;
import unnamed.EventBus2;
import unnamed.ModuleType;
import unnamed.InterestDetail;
import unnamed.OrderEvent;
import unnamed.OrderStatus;
import unnamed.ShopDetailPresenter;
import unnamed.ShoppingCartApi;

/**
 * Acts as the view for ShopDetailPresenter and implements ShoppingCartApi.Callback2. The presenter
 * drives rendering through onError, setCartItems, setToken, showError and onCartLoaded, and reads
 * the token and order number back through getToken and getOrderNo.
 */
public class OrderDetailActivity extends MvpToolBarActivity<ShopDetailPresenter> implements ShoppingCartApi.Callback2 {
    @BindView(R.id.order_introduce_view) OrderIntroduceView mOrderIntroduceView;
    @BindView(R.id.ll_coupons) LinearLayout mLlCoupons;
    @BindView(R.id.apm_msg_view) ApmMsgView mApmMsgView;
    @BindView(R.id.order_deal_view) OrderDealView mOrderDealView;
    @BindView(R.id.tv_change_appoint) TextView mTvChangeAppoint;
    @BindView(R.id.tv_refund) TextView mTvRefund;
    @BindView(R.id.tv_order_cancel) TextView mTvOrderCancel;
    @BindView(R.id.sub_order_view) SubOrderBar mSubOrderBar;

    /**
     * Order number from the "order_no" extra. A null value ends the screen in onCreate; otherwise
     * it is passed on to the appointment, refund, payment and paid screens.
     */
    private String orderNo;
    /**
     * Count of coupons under CouponStatus.UNUSE from the last setCartItems call, zero before that
     * call runs. It decides refund visibility and is sent to RefundActivity.
     */
    private int couponCount;
    /**
     * Created on the first showAppointDialog call and reused afterward, so its three listeners are
     * wired only once.
     */
    private BottomDialog apmDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity Context.
     */
    public static void start(Context context, String orderno) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_no", orderno);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderNo = getIntent().getStringExtra("order_no");
        // Without an order number nothing can be loaded, so the screen closes. finish() does not
        // return from onCreate, hence the else branch.
        if (orderNo == null) finish();
        else {
            showLoading();
            presenter.loadDetail();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new ShopDetailPresenter();
    }

    /**
     * Reloads without calling showLoading, unlike onCreate and the result handlers.
     */
    @Override
    protected void loadData() {
        presenter.loadDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 103 is the one passed to MakeApmActivity; on success the detail is reloaded so the
        // appointment section reflects the result.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            showLoading();
            presenter.loadDetail();
        } else if (requestCode == 104 && resultCode == RESULT_OK) {
            showLoading();
            presenter.loadDetail();
            EventBus2.getDefault().post(new OrderEvent(2));
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            EventBus2.getDefault().post(new OrderEvent(3));
            PaidActivity.start(this, orderNo);
            finish();
        }
    }

    @OnClick({R.id.order_introduce_view, R.id.tv_change_appoint, R.id.tv_refund, R.id.tv_order_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_introduce_view:
                InterestDetailActivity.startWithSnapshot(this, presenter.getShopDetail().getProductId(), presenter.getShopDetail().getSkuId());
                break;
            case R.id.tv_change_appoint:
                // The label set in onError picks the flow. want_appoint is shown only when the
                // order has no appointment id and the state is not UNARR, so the user first
                // chooses phone or online; any other label goes straight to the online appointment
                // screen.
                if (getString(R.string.want_appoint).equals(mTvChangeAppoint.getText().toString()))
                    showAppointDialog();
                else
                    openMakeApm();
                break;
            case R.id.tv_refund:
                // The refund view's tag holds the channel stored in setCartItems, and an empty
                // string is sent if no tag was set. couponCount carries the unused-coupon count,
                // and 104 routes the result back to onActivityResult.
                RefundActivity.startRefund(this, presenter.getShopDetail().getProductName(), orderNo,
                                           mTvRefund.getTag() == null ? "" : mTvRefund.getTag().toString(),
                                           presenter.getShopDetail().getQuantity(), couponCount,
                                           presenter.getShopDetail().getPrice(),
                                           String.valueOf(presenter.getShopDetail().getProductId()), 104);
                break;
            case R.id.tv_order_cancel:
                // Asks for confirmation first; the positive button calls
                // presenter.submitAppointment(), and the negative button only dismisses the
                // dialog.
                new AlertDialog.Builder(this).setMessage(R.string.order_cancel_confirmation)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.submitAppointment();
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
                break;
        }
    }

    private void showAppointDialog() {
        if (apmDialog == null) {
            apmDialog = new BottomDialog(this, R.layout.dialog_care_make_apm);
            apmDialog.findViewById(R.id.tv_by_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apmDialog.dismiss();
                    // The dialog is dismissed before dialing the number held in resources.
                    CommonUtils.callPhone(OrderDetailActivity.this, getString(R.string.make_point_phone_no));
                }
            });
            apmDialog.findViewById(R.id.tv_by_online).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The online choice opens the same screen as tapping the change label
                    // directly.
                    openMakeApm();
                    apmDialog.dismiss();
                }
            });

            apmDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apmDialog.dismiss();
                }
            });
        }
        apmDialog.show();
    }

    /**
     * Hands the loaded detail's product, sku, title, name, quantity, total price and sku name to
     * MakeApmActivity, along with presenter.buildAppointment(). Request code 103 makes
     * onActivityResult reload on success.
     */
    private void openMakeApm() {
        InterestDetail detailBean = presenter.getShopDetail();
        MakeApmActivity.start(this, detailBean.getProductId(), detailBean.getSkuId(), orderNo,
                              detailBean.getTitle(),
                              detailBean.getProductName(), detailBean.getQuantity(),
                              detailBean.getTotalPrice(), detailBean.getSkuName(),
                              presenter.buildAppointment(), 103);
    }

    /**
     * Renders the loaded detail into every section and ends the loading state; coupons are built
     * separately in setCartItems.
     */
    @Override
    public void onError(InterestDetail detailBean) {
        mOrderIntroduceView.bindIntroduce(detailBean.getTitle(), detailBean.getProductName(),
                                          detailBean.getAppointFlag() == 1,
                                          detailBean.getQuantity(), detailBean.getPrice());

        // Appointment info shows only when appointFlag is 1 and the order is PENDING_USE or
        // COMPLETED. For example, a PENDING_PAY order hides it even with flag 1.
        if ((detailBean.getOrderStatus() == OrderStatus.PENDING_USE || detailBean.getOrderStatus() == OrderStatus.COMPLETED) && detailBean.getAppointFlag() == 1) {
            mApmMsgView.setVisibility(View.VISIBLE);
            mApmMsgView.setAppointment(detailBean.getAppointState(), detailBean.getAppointTime(),
                                       detailBean.getAppointAddress(), detailBean.getAppointContact(),
                                       detailBean.getAppointId(), detailBean.getLat(), detailBean.getLon());
        } else mApmMsgView.setVisibility(View.GONE);

        mOrderDealView.setDealDetail(null, detailBean.getDealNo(), detailBean.getQuantity(),
                                     detailBean.getTotalPrice(), detailBean.getPrice(),
                                     detailBean.getDealType(),
                                     detailBean.getDealTime());

        // The label shows only for PENDING_USE orders with appointFlag 1 in states UNCON, UNUSE,
        // UNARR or UNMAKE. For example, UNMAKE with an empty appointment id reads want_appoint,
        // while UNARR with an empty id, or any of these states with an id, reads
        // change_appoint_msg.
        if (detailBean.getAppointFlag() == 1 && detailBean.getOrderStatus() == OrderStatus.PENDING_USE) {
            AppointState state = AppointState.getState(detailBean.getAppointState());
            if (state == AppointState.UNCON || state == AppointState.UNUSE || state == AppointState.UNARR ||
                state == AppointState.UNMAKE) {
                mTvChangeAppoint.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(detailBean.getAppointId()) && state != AppointState.UNARR)
                    mTvChangeAppoint.setText(R.string.want_appoint);
                else
                    mTvChangeAppoint.setText(R.string.change_appoint_msg);
            } else mTvChangeAppoint.setVisibility(View.GONE);
        } else mTvChangeAppoint.setVisibility(View.GONE);

        // An unpaid order with countdown time left swaps the coupon list for the payment bar and
        // the cancel button. When the countdown finishes, the bar and the cancel button hide, but
        // the coupon list stays hidden until the next render.
        if (detailBean.getOrderStatus() == OrderStatus.PENDING_PAY && detailBean.getCountdownSeconds() > 0) {
            mSubOrderBar.setVisibility(View.VISIBLE);
            mLlCoupons.setVisibility(View.GONE);
            mTvOrderCancel.setVisibility(View.VISIBLE);
            mSubOrderBar.setPrice(detailBean.getPrice());
            mSubOrderBar.startCountdown(detailBean.getCountdownSeconds(), new SubOrderBar.CountdownListener() {
                @Override
                public void onCountdownFinished() {
                    mSubOrderBar.setVisibility(View.GONE);
                    mTvOrderCancel.setVisibility(View.GONE);
                }
            });
            mSubOrderBar.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
                @Override
                public void onSubmitClicked() {
                    // Request code 11 sends a successful payment to the PaidActivity branch of
                    // onActivityResult.
                    PayActivity.start(OrderDetailActivity.this, orderNo, presenter.getShopDetail().getQuantity(),
                                      presenter.getShopDetail().getPrice(), ModuleType.GENERAL, null, false, 11);
                }
            });
        } else {
            mSubOrderBar.setVisibility(View.GONE);
            mLlCoupons.setVisibility(View.VISIBLE);
            mTvOrderCancel.setVisibility(View.GONE);
        }

        // Type "1" hides refund here, but setCartItems also sets refund visibility from
        // couponCount, so whichever of the two runs later decides it.
        if ("1".equals(detailBean.getType()))
            mTvRefund.setVisibility(View.GONE);

        hideLoading();
    }

    @Override
    public void setCartItems(Map<CouponStatus, List<Coupon>> groupCoupon) {
        // Rebuilt from scratch on each call, with one CouponsView per status in the map's key
        // order. Each view uses the loaded detail's coupon rule, so the detail must already be
        // present.
        mLlCoupons.removeAllViews();
        Set<CouponStatus> keys = groupCoupon.keySet();
        for (CouponStatus status : keys) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                             ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same default padding is used as each view's top margin and as its left padding.
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.default_padding);
            CouponsView couponsView = new CouponsView(this, status, groupCoupon.get(status), presenter.getShopDetail().getCouponRule());
            couponsView.setBackgroundResource(R.drawable.bg_white_with_bottom_line);
            couponsView.setPadding(params.topMargin, 0, 0, 0);
            mLlCoupons.addView(couponsView, params);
        }
        // Only UNUSE coupons count, and a missing UNUSE key gives zero. For example, 3 unused and
        // 2 used coupons set couponCount to 3, show refund, and tag it with the detail's channel
        // for RefundActivity.
        couponCount = groupCoupon.get(CouponStatus.UNUSE) == null ? 0 : groupCoupon.get(CouponStatus.UNUSE).size();
        if (couponCount > 0) {
            mTvRefund.setVisibility(View.VISIBLE);
            mTvRefund.setTag(presenter.getShopDetail().getChannel());
        } else
            mTvRefund.setVisibility(View.GONE);
    }

    /**
     * Only ends the loading state; msg is not used.
     */
    @Override
    public void setToken(String msg) {
        hideLoading();
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public void showError(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    /**
     * Shows the response message, posts OrderEvent(6) and closes the screen.
     */
    @Override
    public void onCartLoaded(BaseResponse baseResponse) {
        showError(baseResponse.getMsg());
        EventBus2.getDefault().post(new OrderEvent(6));
        finish();
    }
}
