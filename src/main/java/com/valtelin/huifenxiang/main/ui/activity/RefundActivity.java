/*
 * Lets the user choose how many items of an order to refund and submits that choice through
 * RefundPresenter2. The caller starts it for a result with order details in the extras, and
 * onCreate reads them back. Whenever the counter changes, onCreate's listener shows the refund
 * amount. Through the RefundView getters the presenter pulls the order number, amount, reason,
 * token, cpid and function type. showSuccess returns RESULT_OK to the caller, while errors only
 * show a toast.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.CounterView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import java.text.DecimalFormat;

import unnamed.CommonUtils;
import unnamed.ModuleType;
import unnamed.RefundContract;
import unnamed.RefundPresenter2;

public class RefundActivity extends MvpToolBarActivity<RefundPresenter2> implements RefundContract.RefundView {
    @BindView(R.id.tv_interest_title)
    TextView mTvInterestTitle;
    @BindView(R.id.count_view)
    CounterView mCounterView;
    @BindView(R.id.lte_refund_money)
    LeftTextEdit mLetRefundMoney;
    @BindView(R.id.tv_refund_way)
    TextView mTvRefundWay;
    @BindView(R.id.tv_refund_reason_title)
    TextView mTvRefundTitle;
    @BindView(R.id.rg_reason)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_refund_des)
    TextView mTvRefundDes;


    public static void startRefund(Activity activity, String title,String orderno, String payWay, int count,int allowCount, float paid,String cpid, int requestCode) {
        // Plain entry point that fixes the module type to ModuleType.GENERAL.
        startRefundWithType(activity,title,orderno,payWay,count,allowCount,paid, ModuleType.GENERAL,cpid,requestCode);
    }

    public static void startRefundWithType(Activity activity, String title,String orderno, String payWay, int count,int allowCount, float paid, ModuleType funtype,String cpid, int requestCode) {
        Intent intent = new Intent(activity, RefundActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("order_no",orderno);
        intent.putExtra("pay_way",payWay);
        intent.putExtra("total_count",count);
        intent.putExtra("refund_count",allowCount);
        intent.putExtra("price",paid);
        intent.putExtra("cp_id",cpid);
        // The module type travels as its ordinal and is turned back into a ModuleType in onCreate
        // with intToType.
        intent.putExtra("functype",funtype.ordinal());
        activity.startActivityForResult(intent,requestCode);
    }


    private String orderNo;
    private String title;
    private String payWay;
    private String cpId;
    private int totalCount;
    private int refundCount;
    /**
     * Total paid for the order; unitPrice is derived from it and totalCount.
     */
    private float price;
    private float unitPrice;
    private ModuleType functionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        orderNo = getIntent().getStringExtra("order_no");
        // Without an order number the screen closes before any view is filled.
        if(TextUtils.isEmpty(orderNo)){
            finish();
            return;
        }
        title  = getIntent().getStringExtra("title");
        payWay  = getIntent().getStringExtra("pay_way");
        // Missing extras fall back to a count of 1, a price of 0 and function type 0.
        totalCount = getIntent().getIntExtra("total_count",1);
        cpId = getIntent().getStringExtra("cp_id");
        price = getIntent().getFloatExtra("price",0);
        functionType = ModuleType.intToType(getIntent().getIntExtra("functype",0));
        // Example: price 30 over 3 items gives a unitPrice of 10.
        unitPrice = price/totalCount;
        refundCount = getIntent().getIntExtra("refund_count",1);

        mTvInterestTitle.setText(title);
        SpannableString spann = new SpannableString(mTvRefundDes.getText().toString());
        // Styles the description from character index 4 to the end in red at 12dp; the two spans
        // cover the same range.
        spann.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_color)), 4, spann.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spann.setSpan(new AbsoluteSizeSpan(12,true), 4, spann.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvRefundDes.setText(spann);

        // Caps the selectable count at the number of items that may still be refunded.
        mCounterView.setMaxCount(refundCount);
        // The listener is attached before the initial count is set, so the first value can reach
        // it if the counter reports that change.
        mCounterView.setCountChangedListener(new CounterView.OnCountValueListener() {
            @Override
            public void onCountChanged(int count) {
                // A full refund shows the paid price itself rather than unitPrice times count, so
                // the total is not affected by float rounding.
                if (count == totalCount) {
                    mLetRefundMoney.setText(getString(R.string.price, CommonUtils.formatMoney(price)));
                } else {
                    // Example: unitPrice 10 and count 2 give 20, shown as "20.00".
                    float refund = unitPrice * count;
                    DecimalFormat df = new DecimalFormat("0.00");
                    mLetRefundMoney.setText(getString(R.string.price,df.format(refund)));
                }
            }
        });
        mCounterView.setCurrentCount(totalCount);
        // Only "alipay" and "wx" get specific wording; any other value, including null, gets the
        // generic text.
        if("alipay".equals(payWay)) {
            mTvRefundWay.setText(R.string.refund_to_alipay);
        }else if("wx".equals(payWay)){
            mTvRefundWay.setText(R.string.refund_to_wx);
        }else{
            mTvRefundWay.setText(R.string.refund_to_pay);
        }
        // Hiding the reason group makes getReason return an empty string.
        hideRefundReason();

    }

    @Override
    public int getFunctype() {
        return functionType.ordinal();
    }

    @Override
    public void createPresenter() {
        presenter = new RefundPresenter2();
    }

    @Override
    public String getCpid() {
        return cpId;
    }


    /**
     * Leaves without setting a result.
     */
    @OnClick(R.id.tv_cancel)
    void cancel() {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    void refund(){

        // The presenter gathers the request data by calling back into this view's getters.
        presenter.refund();

    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public String getReason() {
        // A hidden reason group means no reason is sent.
        if (mRadioGroup.getVisibility() == View.GONE) {
            return "";
        } else {
            int radioButtonId = mRadioGroup.getCheckedRadioButtonId();
            // Reads the label of the checked radio button and uses it as the reason text.
            RadioButton rb = (RadioButton) mRadioGroup.findViewById(radioButtonId);
            return rb.getText().toString();
        }
    }

    @Override
    public String getOrderNo() {
        return orderNo;
    }


    public void hideRefundReason() {
        mRadioGroup.setVisibility(View.GONE);
        mTvRefundTitle.setVisibility(View.GONE);
    }

    @Override
    public int getAmount() {
        // The refund quantity is whatever the counter currently shows.
        return mCounterView.getCount();
    }

    @Override
    public void showSuccess(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
        // RESULT_OK reaches the activity that called startActivityForResult, so it can react to a
        // completed refund.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Failures only show a toast and leave the screen open so the user can try again.
     */
    @Override
    public void showError2(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void showError(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }
}
