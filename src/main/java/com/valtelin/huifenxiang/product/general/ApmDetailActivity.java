/*
 * Shows one appointment order's details. It reads the order number from its launch intent, asks
 * the OrderDetailPresenter to load the detail, and fills the product summary, appointment message
 * and action button when onDataLoaded is called back. The loaded detail stays in the presenter,
 * and both the click handler and the coupon list read it back from there, so they need a detail to
 * have been loaded first. Changing an appointment opens MakeApmActivity with request code 103, and
 * a successful result reloads the detail so the page shows the new appointment.
 */
package com.valtelin.huifenxiang.product.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.valtelin.huifenxiang.product.general.view.ApmMsgView;

import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ApmDetailBean;
import unnamed.AppointState;
import unnamed.CheckoutContract;
import unnamed.CommonUtils;
import unnamed.CouponStatus;
import unnamed.Coupon;
import unnamed.OrderDetailPresenter;

/**
 * 预约详情页面
 */
public class ApmDetailActivity extends MvpToolBarActivity<OrderDetailPresenter>
        implements CheckoutContract.CheckoutView{

    @BindView(R.id.order_introduce_view) OrderIntroduceView mOrderIntroduceView;
    @BindView(R.id.ll_coupons) LinearLayout mLlCoupons;
    @BindView(R.id.apm_msg_view) ApmMsgView mApmMsgView;

    @BindView(R.id.tv_change_appoint) TextView mTvChangeAppoint;
    @BindView(R.id.tv_delete) TextView mTvDelete;

    /**
     * Order number from the "order_no" extra; getCurrentKey returns it as well.
     */
    private String orderNo;


    /**
     * Starts the page for one order, passing the number under "order_no", the key onCreate reads
     * back.
     */
    public static void launch(Activity activity, String orderno){

        Intent intent = new Intent(activity, ApmDetailActivity.class);
        intent.putExtra("order_no", orderno);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apm_detail);

        orderNo = getIntent().getStringExtra("order_no");
        // Without an order number there is nothing to load, so the page closes instead of calling
        // the presenter.
        if (orderNo == null) {
            finish();
        } else {
            presenter.loadDetail();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new OrderDetailPresenter();
    }

    @Override
    protected void loadData() {
        presenter.loadDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 103 is the request code that onClick passes to MakeApmActivity.start, and only a
        // confirmed change (RESULT_OK) triggers a reload.
        if(requestCode==103 && resultCode==RESULT_OK){
            //刷新数据
            presenter.loadDetail();
        }
    }

    @OnClick({R.id.order_introduce_view, R.id.tv_change_appoint, R.id.tv_delete})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.order_introduce_view:
                // Opens the product as it was when ordered, using the product id and snapshot id
                // of the loaded detail.
                InterestDetailActivity.startWithSnapshot(this, presenter.getDetail().cpid, presenter.getDetail().snapshotid);
                break;
            case R.id.tv_change_appoint:
                // The current appointment from createAppointBean is passed along so the next page
                // can prefill it; the prices and expiry come from the same loaded detail.
                ApmDetailBean apmDetailBean = presenter.getDetail();
                //修改或者新增预约
                MakeApmActivity.start(this, apmDetailBean.cpid, apmDetailBean.snapshotid, orderNo,
                        apmDetailBean.cppicture, apmDetailBean.cptitle,
                        apmDetailBean.cpamount, apmDetailBean.sumprice, apmDetailBean.exptime,
                        presenter.createAppointBean(),
                        103);

                break;
        }
    }

    @Override
    public void onDataLoaded(ApmDetailBean detailBean) {

        mOrderIntroduceView.bindIntroduce(detailBean.cppicture,
                detailBean.cptitle,
                true,
                detailBean.cpamount,
                detailBean.price);

        mApmMsgView.setAppointment(detailBean.apmsts, detailBean.apmtimedesc, detailBean.apmuser, detailBean.apmphone,
                detailBean.apmshopname, detailBean.lat, detailBean.lon);

        // Only unconfirmed, unused or unarrived appointments can be changed, and any other state
        // hides the change button. Example: UNCON with no shop name shows want_appoint, while
        // UNARR shows change_appoint_msg even when the shop name is empty.
        AppointState state = AppointState.getState(detailBean.apmsts);

        if(state==AppointState.UNCON || state==AppointState.UNUSE || state==AppointState.UNARR){
            mTvChangeAppoint.setVisibility(View.VISIBLE);

            if(TextUtils.isEmpty(detailBean.apmshopname) && state!=AppointState.UNARR){
                mTvChangeAppoint.setText(R.string.want_appoint);
            }else {
                mTvChangeAppoint.setText(R.string.change_appoint_msg);
            }

        }else {
            mTvChangeAppoint.setVisibility(View.GONE);
            mTvDelete.setVisibility(View.VISIBLE);
        }

        //删除按钮始终隐藏
        mTvDelete.setVisibility(View.GONE);

        hideLoading();
    }

    @Override
    public void showGroupedItems(Map<CouponStatus, List<Coupon>> groupCoupon) {
        // Cleared first so that each call rebuilds the list instead of appending duplicate groups.
        mLlCoupons.removeAllViews();

        Set<CouponStatus> keys = groupCoupon.keySet();
        CouponsView couponsView;
        LinearLayout.LayoutParams params;

        // Builds one CouponsView per status group, in the map's key order; each gets the loaded
        // detail's unit price, so a detail must already be loaded.
        for (CouponStatus key : keys) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 每组优惠券都增加顶部Margin
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.default_padding);
            couponsView = new CouponsView(this, key, groupCoupon.get(key), presenter.getDetail().unitprice);
            couponsView.setBackgroundResource(R.drawable.bg_white_with_bottom_line);
            // The left padding reuses the top margin value, so each group is indented by the same
            // default padding.
            couponsView.setPadding(params.topMargin, 0, 0, 0);
            mLlCoupons.addView(couponsView, params);
        }
    }

    @Override
    public void setCurrentKey(String msg) {
        // Only ends the loading indicator; msg is not shown.
        dismissLoading();

    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public String getCurrentKey() {
        return orderNo;
    }


    @Override
    public void showError(String msg) {
        //所有弹窗都用toast代替
        CommonUtils.showToast(getApplicationContext(), msg);
    }

}
