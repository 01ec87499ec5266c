/*
 * Shows one care-program order, loaded by its order number, and offers the actions its state
 * allows: booking an appointment, cancelling while payment is pending, refunding an unused coupon,
 * or paying. onCreate reads the order number from the intent and asks the presenter to load. The
 * presenter then calls showDetail, which sets the visibility of the buttons and panels from the
 * order status, appointment state and coupon. Click handlers read the detail back from
 * presenter.getDetailBean(), so they rely on a load having completed. Child screens are started
 * with request codes 264, 265 and 11. onActivityResult reloads the order, or moves on to the paid
 * screen, when they return RESULT_OK.
 */
package com.valtelin.huifenxiang.product.guanaihui;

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
import com.valtelin.huifenxiang.product.general.InterestDetailActivity;
import com.valtelin.huifenxiang.product.general.view.ApmMsgView;
import com.valtelin.huifenxiang.product.guanaihui.view.CareCouponView;

import unnamed.BaseResponse;
import unnamed.BottomDialog;
import unnamed.CommonUtils;
import unnamed.Coupon;
import unnamed.CouponStatus;
import unnamed.DetailPresenter2;
import unnamed.EventBus2;
import unnamed.OrderContract;
import unnamed.InterestDetail;
import unnamed.OrderEvent;
import unnamed.AppointState;
import unnamed.ModuleType;
import unnamed.OrderStatus;
import unnamed.AppointmentInfo;

/**
 * Implements the order view contract: getToken and getOrderNo supply request inputs, and
 * showDetail, setOrderNo, showError and showBaseResponse handle results.
 */
public class CareOrderDetailActivity extends MvpToolBarActivity<DetailPresenter2> implements OrderContract.InterestOrderView {

    @BindView(R.id.order_introduce_view)
    OrderIntroduceView mOrderIntroduceView;
    @BindView(R.id.care_coupon_view)
    CareCouponView mCareCouponView;
    @BindView(R.id.apm_msg_view)
    ApmMsgView mApmMsgView;

    @BindView(R.id.order_deal_view)
    OrderDealView mOrderDealView;
    @BindView(R.id.tv_change_appoint)
    TextView mTvChangeAppoint;
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.tv_remind_msg)
    TextView mTvRemindMsg;
    @BindView(R.id.sub_order_view)
    SubOrderBar mSubOrderBar;

    /**
     * Taken from the "order_no" extra; it is never null once onCreate gets past its check, because
     * a missing extra finishes the activity.
     */
    private String orderNo;
    /**
     * Built on first use and reused afterwards, so its three click listeners are attached only
     * once.
     */
    private BottomDialog makeApmDialog;

    //start 程序里调用启动页面的方法
    public static void start(Context context, String orderno) {
        Intent intent = new Intent(context,CareOrderDetailActivity.class);
        intent.putExtra("order_no",orderno);
        // NEW_TASK lets callers pass a non-activity Context such as the application context;
        // starting an activity from such a context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_order_detail);

        orderNo = getIntent().getStringExtra("order_no");
        // Without an order number nothing can be loaded, so the screen closes before entering the
        // loading state.
        if (orderNo == null) {
            finish();
            return;
        }

        // The loading state begun here ends when showDetail calls hideLoading and showContent.
        showLoading();
        presenter.loadDetail();
    }

    @Override
    public void createPresenter() {
        this.presenter = new DetailPresenter2();
    }


    @Override
    public void showDetail(InterestDetail detailBean) {
        //关爱会简介信息
        mOrderIntroduceView.bindIntroduce(detailBean.getTitle(), detailBean.getSubtitle(), detailBean.getAppointFlag() == 1, detailBean.getQuantity(), detailBean.getPrice());
        //预约信息
        mApmMsgView.setAppointment(detailBean.getAppointState(), detailBean.getAppointTime(), detailBean.getUser(), detailBean.getPhone(), detailBean.getShop(),
                detailBean.getLat(), detailBean.getLon());
        //订单处理信息
        mOrderDealView.setDealDetail(null, detailBean.getDealNo(), detailBean.getQuantity(), detailBean.getTotalPrice(), detailBean.getPrice(), detailBean.getDealType(), detailBean.getDealTime());
        //温馨提示文字
        if (TextUtils.isEmpty(detailBean.getApmIdentity())) {
            // TextUtils.isEmpty treats a null identity as empty too, so both null and "" select
            // the no-appointment reminder.
            mTvRemindMsg.setText(R.string.care_no_apm_remind_msg);
        } else {
            mTvRemindMsg.setText(R.string.care_has_apm_remind_msg);
        }
        //预约状态
        AppointState state = AppointState.getState(detailBean.getAppointState());

        //预约文字按钮
        if (detailBean.getStatus() == OrderStatus.PENDING_USE && state == AppointState.UNMAKE) { //未预约的状态
            // Appears only for an order pending use whose appointment is not yet made; its text is
            // set to want_appoint, which onClick compares against to choose the booking dialog.
            mTvChangeAppoint.setVisibility(View.VISIBLE);
            mTvChangeAppoint.setText(R.string.want_appoint);
        } else {
            mTvChangeAppoint.setVisibility(View.GONE);
        }

        // The appointment panel stays hidden until an appointment exists.
        if (state == AppointState.UNMAKE) {
            mApmMsgView.setVisibility(View.GONE);
        } else {
            mApmMsgView.setVisibility(View.VISIBLE);
        }

        //退款按钮，存在优惠券，且优惠券未使用时，才可以退款
        if (detailBean.getCoupons() != null && detailBean.getCoupons().size() > 0) {
            // Refund needs all three: at least one coupon, an empty appointment identity, and type
            // "0". Only the first coupon's status is checked, so with two coupons, the first UNUSE
            // and the second used, the button still shows.
            if (TextUtils.isEmpty(detailBean.getApmIdentity()) && "0".equals(detailBean.getType())) {
                Coupon couponBean = detailBean.getCoupons().get(0);
                if (couponBean.getCouponStatus() == CouponStatus.UNUSE) {
                    mTvRefund.setVisibility(View.VISIBLE);
                } else {
                    mTvRefund.setVisibility(View.GONE);
                }
            } else {
                mTvRefund.setVisibility(View.GONE);
            }
        } else {
            mTvRefund.setVisibility(View.GONE);
        }

        //优惠券领取情况
        if (OrderStatus.CLOSED_NOT_PAID == detailBean.getStatus() || (detailBean.getStatus() == OrderStatus.PENDING_PAY && detailBean.getCountdownSeconds() > 0)) {
            // Hidden for orders closed without payment and for pending-pay orders whose countdown
            // is still running; a pending-pay order with countdown 0 falls through and shows the
            // panel. With a null or empty coupon list the panel is shown but setCoupon is not
            // called.
            mCareCouponView.setVisibility(View.GONE);
        } else {
            mCareCouponView.setVisibility(View.VISIBLE);
            if (detailBean.getCoupons() != null && detailBean.getCoupons().size() > 0) {
                mCareCouponView.setCoupon(detailBean.getCoupons().get(0), detailBean.getPrice());
            }
        }
        //待付款状态
        if (detailBean.getStatus() == OrderStatus.PENDING_PAY && detailBean.getCountdownSeconds() > 0) {
            // The payment bar and the cancel button appear together only while payment is pending
            // and time remains, for example with 120 seconds left.
            mSubOrderBar.setVisibility(View.VISIBLE);
            mSubOrderBar.setPrice(detailBean.getPrice());
            mTvCancel.setVisibility(View.VISIBLE);

            mSubOrderBar.startCountdown(detailBean.getCountdownSeconds(), new SubOrderBar.CountdownListener() {
                @Override
                public void onCountdownFinished() {
                    // When the countdown ends, only the payment bar hides; the cancel button stays
                    // visible until the next load.
                    mSubOrderBar.setVisibility(View.GONE);
                }
            });
            mSubOrderBar.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
                @Override
                public void onSubmitClicked() {
                    // Reads the detail from the presenter at click time rather than from the
                    // showDetail parameter; request code 11 brings the result back to
                    // onActivityResult, which opens the paid screen.
                    PayActivity.start(CareOrderDetailActivity.this, orderNo, presenter.getDetailBean().getQuantity(), presenter.getDetailBean().getPrice(), ModuleType.CARE, null, false, 11);
                }
            });

        } else {
            mSubOrderBar.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.GONE);
        }

        hideLoading();
        showContent();
    }

    @Override
    public void setOrderNo(String msg) {
        // Only clears the loading indicator; the message argument is ignored.
        dismissLoading();
    }

    @Override
    protected void loadData() {
        // Repeats the same detail request that onCreate makes.
        presenter.loadDetail();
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

    @Override
    public void showBaseResponse(BaseResponse baseResponse) {
        // Shows the response message, posts OrderEvent(6) on the event bus, then closes this
        // screen.
        showError(baseResponse.getMsg());
        EventBus2.getInstance().post(new OrderEvent(6));
        finish();
    }

    @OnClick({R.id.order_introduce_view, R.id.tv_change_appoint, R.id.tv_cancel, R.id.tv_refund})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_introduce_view:
                InterestDetailActivity.startWithSnapshot(this, presenter.getDetailBean().getProductId(), presenter.getDetailBean().getSkuId());
                break;

            case R.id.tv_change_appoint:
                // The button's current text picks the path: the want_appoint text opens the choice
                // dialog, and any other text goes straight to the online booking screen.
                if(getString(R.string.want_appoint).equals(mTvChangeAppoint.getText().toString())){
                    showMakeApmDialog();
                }else{
                    startApmActivity();
                }

                break;
            case R.id.tv_cancel:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.order_cancel_confirmation)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only confirming submits; the negative button has a null listener
                                // and just closes the dialog.
                                presenter.submit();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;

            case R.id.tv_refund:
                InterestDetail orderDetail = presenter.getDetailBean();
                // Request code 264 is matched in onActivityResult, which reloads the order and
                // posts OrderEvent(2) when the refund screen returns OK.
                RefundActivity.startRefund(this, orderDetail.getSubtitle(), orderNo, orderDetail.getChannel(),
                        orderDetail.getQuantity(), 1, orderDetail.getPrice(),
                        String.valueOf(orderDetail.getProductId()), 264);
                break;
        }
    }

    private void showMakeApmDialog() {

        if (makeApmDialog == null) {
            makeApmDialog = new BottomDialog(this, R.layout.dialog_care_make_apm);
            makeApmDialog.findViewById(R.id.tv_by_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeApmDialog.dismiss();
                    // The dialog is dismissed first, then the number from the string resources is
                    // dialled.
                    CommonUtils.callPhone(CareOrderDetailActivity.this, getString(R.string.make_point_phone_no));
                }
            });
            makeApmDialog.findViewById(R.id.tv_by_online).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the booking screen before dismissing the dialog.
                    startApmActivity();
                    makeApmDialog.dismiss();
                }
            });
            makeApmDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeApmDialog.dismiss();
                }
            });
        }
        makeApmDialog.show();
    }

    private void startApmActivity() {
        // Copies the current appointment fields into an AppointmentInfo for the booking screen;
        // request code 265 makes onActivityResult reload this order when that screen returns OK.
        InterestDetail detailBean = presenter.getDetailBean();
        AppointmentInfo apmBean = new AppointmentInfo();
        apmBean.apmuser = detailBean.getUser();
        apmBean.apmsex = detailBean.getApmSex();
        apmBean.apmmarried = detailBean.getApmMarried();
        apmBean.apmphone = detailBean.getPhone();
        apmBean.apmidentity = detailBean.getApmIdentity();
        apmBean.apmshopname = detailBean.getShop();
        apmBean.apmshopid = detailBean.getShopId();
        apmBean.lat = detailBean.getLat();
        apmBean.lon = detailBean.getLon();
        apmBean.apmtimedesc = detailBean.getAppointTime();
        CareApmActivity.start(this,detailBean.getProductId(),detailBean.getSkuId(),orderNo,detailBean.getTitle(),detailBean.getSubtitle(),detailBean.getQuantity(),detailBean.getPrice(),apmBean,detailBean.getSkuName(),265);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and request codes other than 264, 265 and 11, are ignored.
        if (requestCode == 264 && resultCode == RESULT_OK) {
            showLoading();
            presenter.loadDetail();
            EventBus2.getInstance().post(new OrderEvent(2));

         } else if (requestCode == 265 && resultCode == RESULT_OK) {

            //刷新数据
            showLoading();
            presenter.loadDetail();
       } else if (requestCode == 11 && resultCode == RESULT_OK) {

            // After payment, posts OrderEvent(3), opens the paid screen and closes this one, so
            // this screen does not reload the order.
            EventBus2.getInstance().post(new OrderEvent(3));
            CarePaidActivity.start(this,orderNo);
            finish();
        }
    }

}
