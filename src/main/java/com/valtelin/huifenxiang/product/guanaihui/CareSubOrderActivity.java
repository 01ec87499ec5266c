/*
 * Order page for one care item: it receives a CpInfo through the launch intent, shows it, and lets
 * the user set a quantity and discounts before submitting. The quantity counter feeds the order
 * bar, which gives the discount view the amount that discounts apply to, while the discount view
 * reports its changes back to the bar. buildRequestBody and produce assemble the payment request
 * from the bar's pay price, the chosen voucher and red packet, and the item ids. A created order
 * opens the payment page under request code 31, and that page's result decides whether the paid
 * page opens; either way this page then closes.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.CounterView;
import com.valtelin.huifenxiang.common.ui.view.DiscountView;
import com.valtelin.huifenxiang.common.ui.view.SubCounterView;
import com.valtelin.huifenxiang.common.ui.view.SubIntroduceView;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.order.view.SubOrderBar;

import unnamed.CareSubOrderContract;
import unnamed.CommonUtils;
import unnamed.CpInfo;
import unnamed.ModuleType;
import unnamed.OrderResult;
import unnamed.PayRequest;
import unnamed.PaymentRecord;
import unnamed.Producer;
import unnamed.SubOrderPresenter;

/**
 * 关爱汇下单页面
 */

public class CareSubOrderActivity extends MvpToolBarActivity<SubOrderPresenter> implements CareSubOrderContract.CareSubOrderContractView, Producer {

    /**
     * Item being ordered; set once in onCreate from the intent and read later by bindDetail and
     * produce, so it is non-null whenever the page stays open.
     */
    private CpInfo detailBean;

    @BindView(R.id.sub_introduce_view) SubIntroduceView mSubIntroduceView;
    @BindView(R.id.sub_counter_view) SubCounterView mSubCounterView;
    @BindView(R.id.sub_view) SubOrderBar mSubView;
    @BindView(R.id.discount_view) DiscountView mDiscountView;

    /**
     * Passes the item as a parcelable extra under the key that onCreate reads back; both sides
     * must use the same key.
     */
    public static void start(Activity activity, CpInfo detailBean){
        Intent intent = new Intent(activity, CareSubOrderActivity.class);
        intent.putExtra("interest_detail", detailBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_suborder);
        detailBean = getIntent().getParcelableExtra("interest_detail");
        // Without an item nothing can be shown or ordered, so the page closes at once instead of
        // binding views.
        if (detailBean == null){
            finish();
        } else {
            bindDetail(detailBean);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new SubOrderPresenter();
    }

    private void bindDetail(CpInfo detailBean){
        mSubIntroduceView.setDetail(detailBean);
        mSubView.setPriceTitle(detailBean.cpprice, detailBean.cptitle);
        mSubCounterView.getCountView().setCountChangedListener(new CounterView.OnCountValueListener() {
            @Override
            public void onCountChanged(int count) {
                mSubView.setCount(count);
                mDiscountView.setOrderMoney(mSubView.getCanDiscountPrice());
            }
        });
        mSubView.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
            @Override
            public void onSubmitClicked() {
                presenter.loadSubOrder();
            }
        });
        // Caps the counter at one, so the quantity sent in produce cannot rise above 1.
        mSubCounterView.getCountView().setMaxCount(1);//限购一份
        mDiscountView.setDiscount(ModuleType.CARE, String.valueOf(detailBean.cpid), detailBean.clsid, detailBean.cpprice);
        // The bar listens for discount changes, closing the loop counter to bar to discount view
        // and back to the bar.
        mDiscountView.setDiscountChangedListener(mSubView);
    }

    @Override
    public void onOrderCreated(OrderResult result) {
        hideLoading();
        // Request code 31 must match the check in onActivityResult; the count and pay price are
        // read from the bar at this moment, after any discount changes.
        PayActivity.start(this,
                result.getOrderNo(),
                mSubView.getCount(),
                mSubView.getPayPrice(),
                ModuleType.CARE,
                null,
                31
        );
    }

    @Override
    public void onOrderFailed(String msg) {
        hideLoading();
        showError(msg);
    }

    @Override
    public PayRequest buildRequestBody() {
        PayRequest body = new PayRequest<>();
        body.setFunctype(ModuleType.CARE);
        body.setPayprice(CommonUtils.formatPrice(mSubView.getPayPrice()));
        body.setVouchers(mDiscountView.getVoucher());
        // The item ids and quantity go in as the nested parameters built by produce.
        body.setParas(produce());
        body.setRedpacket(mDiscountView.getRedPacket());
        return body;
    }

    @Override
    public Object produce() {
        PaymentRecord params = new PaymentRecord();
        params.setCpid(String.valueOf(detailBean.cpid));
        params.setSnapshotId(String.valueOf(detailBean.snapshotid));
        // Quantity is taken from the counter itself, not from the bar, and sent as a string.
        params.setAmount(String.valueOf(mSubCounterView.getCountView().getCount()));
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment page's result is handled here; success opens the paid page with the
        // order number that page returned, and any other result closes this page as well.
        if (requestCode == 31){
            if (resultCode == RESULT_OK){
                CarePaidActivity.start(this, data.getStringExtra("order_no"));
                finish();
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
