/*
 * Shows the details of one care appointment order, identified by the order number passed in the
 * launching intent. onCreate reads that number and asks the presenter for the details. The
 * presenter reaches back through the DetailView methods (getToken, getOrderNo, fillForm,
 * onLoadError, showToast). Taps either open the product snapshot or open the booking screen under
 * request code 265. A successful return from that booking screen reloads the details.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.product.general.InterestDetailActivity;
import com.valtelin.huifenxiang.product.general.view.ApmMsgView;
import com.valtelin.huifenxiang.product.guanaihui.view.CareCouponView;

import unnamed.ApmDetailBean;
import unnamed.AppointState;
import unnamed.AppointmentInfo;
import unnamed.CareApmDetailContract;
import unnamed.CareApmDetailPresenter;
import unnamed.CommonUtils;

public class CareApmDetailActivity extends MvpToolBarActivity<CareApmDetailPresenter> implements CareApmDetailContract.DetailView {
    /**
     * Stores the order number under the key "order_no", which onCreate reads back; if orderno is
     * null, the new screen closes at once.
     */
    public static void start(Activity activity, String orderno) {
        Intent intent = new Intent(activity, CareApmDetailActivity.class);
        intent.putExtra("order_no", orderno);
        activity.startActivity(intent);
    }

    @BindView(R.id.order_introduce_view)
    OrderIntroduceView mOrderIntroduceView;
    @BindView(R.id.care_coupon_view)
    CareCouponView mCareCouponView;
    @BindView(R.id.apm_msg_view)
    ApmMsgView mApmMsgView;
    @BindView(R.id.tv_change_appoint)
    TextView mTvChangeAppoint;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    /**
     * Set once in onCreate from the intent and returned to the presenter through getOrderNo.
     */
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_apm_detail);
        orderNo = getIntent().getStringExtra("order_no");
        // No detail can be requested without an order number, so the screen closes and the return
        // skips the request.
        if (orderNo == null) {
            finish();
            return;
        }
        // The loading state shown here is cleared by fillForm once the detail arrives.
        showLoading();
        presenter.requestDetail();
    }

    @Override
    public void createPresenter() {
        presenter = new CareApmDetailPresenter();
    }

    @Override
    public void fillForm(ApmDetailBean bean) {
        // The true argument and both amounts go straight to the introduce view, together with
        // picture and title.
        mOrderIntroduceView.bindIntroduce(bean.cppicture, bean.cptitle, true, bean.cpamount, bean.price);
        // Only the first coupon number is shown; a null or empty list hides the coupon view
        // instead.
        if (bean.cpnos != null && bean.cpnos.size() > 0) {
            mCareCouponView.setCoupon(bean.cpnos.get(0), bean.price);
        } else {
            mCareCouponView.setVisibility(View.GONE);
        }
        mApmMsgView.setAppointment(bean.apmsts, bean.apmtimedesc, bean.apmuser, bean.apmphone,
                bean.apmshopname, bean.lat, bean.lon);

        // The change-appointment button appears, labelled want_appoint, only in the UNUSE state;
        // every other state hides it.
        AppointState apmState = AppointState.getState(bean.apmsts);
        if (apmState == AppointState.UNUSE) {
            mTvChangeAppoint.setVisibility(View.VISIBLE);
            mTvChangeAppoint.setText(R.string.want_appoint);
        } else {
            mTvChangeAppoint.setVisibility(View.GONE);
        }
        hideLoading();
        showContent();
    }

    @Override
    public void onLoadError(String msg) {
        dismissLoading();
    }

    @Override
    protected void loadData() {
        // Unlike onCreate and onActivityResult, this request is made without calling showLoading
        // first.
        presenter.requestDetail();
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
    public void showToast(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    @OnClick({R.id.order_introduce_view, R.id.tv_change_appoint, R.id.tv_delete})
    public void onClick(View view) {
        // Both click branches read the bean the presenter holds from its last detail request.
        ApmDetailBean bean = presenter.getDetailBean();
        switch (view.getId()) {
            case R.id.order_introduce_view:
                InterestDetailActivity.startWithSnapshot(this, bean.cpid, bean.snapshotid);
                break;
            case R.id.tv_change_appoint:
                // 设置预约记录
                AppointmentInfo info = new AppointmentInfo();
                info.apmuser = bean.apmuser;
                info.apmsex = bean.apmsex;
                info.apmmarried = bean.apmmarried;
                info.apmphone = bean.apmphone;
                info.apmidentity = bean.apmidentity;
                info.apmshopname = bean.apmshopname;
                info.apmshopid = bean.apmshopid;
                info.lat = bean.lat;
                info.lon = bean.lon;
                info.apmtimedesc = bean.apmtimedesc;
                // Request code 265 must match the check in onActivityResult, or the detail is not
                // refreshed after booking.
                CareApmActivity.start(this,
                        bean.cpid, bean.snapshotid, orderNo, bean.cppicture, bean.cptitle,
                        bean.cpamount, bean.price, info, bean.exptime, 265);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return under code 265 reloads the details; a cancelled booking leaves
        // the shown data as it is.
        if (requestCode == 265 && resultCode == RESULT_OK) {
            showLoading();
            presenter.requestDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
