/*
 * Builds the order-submission screen for one product passed in as a CpInfo extra, and turns the
 * user's choices into a payment request. The quantity counter and the discount view feed the
 * SubOrderBar, which holds the count and the prices. Shop and time pickers return through
 * onActivityResult. Submitting validates the appointment fields, then asks the presenter to load,
 * and the outcome arrives through onOrderCreated or onOrderFailed. When this screen acts as
 * Producer, createBody and produce read the current view state, and the payment result closes the
 * screen.
 */
package com.valtelin.huifenxiang.product.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.CounterView;
import com.valtelin.huifenxiang.common.ui.view.DiscountView;
import com.valtelin.huifenxiang.common.ui.view.SubCounterView;
import com.valtelin.huifenxiang.common.ui.view.SubIntroduceView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.main.ui.activity.SuitableShopActivity;
import com.valtelin.huifenxiang.order.view.SubOrderBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Contract2;
import unnamed.CommonUtils;
import unnamed.CpInfo;
import unnamed.ModuleType;
import unnamed.PayRequest;
import unnamed.PaymentRecord;
import unnamed.Producer;
import unnamed.ShopBean;
import unnamed.GeneralSubOrderPresenter;

/**
 * Serves as the presenter's content view and as the Producer of the order body, so the presenter
 * can read the form without holding the views.
 */
public class SubOrderActivity extends MvpToolBarActivity<GeneralSubOrderPresenter> implements Contract2.ContentView, Producer {

    @BindView(R.id.ll_apm_name)
    View mLlApmName;
    @BindView(R.id.ll_apm_shop)
    View mLlApmShop;
    @BindView(R.id.lte_appointment_name)
    LeftTextEdit mEtApmName;
    @BindView(R.id.lte_appointment_phone)
    LeftTextEdit mEtApmPhone;
    @BindView(R.id.lte_appointment_time)
    LeftTextEdit mEtApmTime;
    @BindView(R.id.lte_appointment_shop)
    LeftTextEdit mEtApmShop;
    @BindView(R.id.sub_introduce_view)
    SubIntroduceView mSubIntroduceView;
    @BindView(R.id.sub_counter_view)
    SubCounterView mSubCounterView;
    @BindView(R.id.sub_view)
    SubOrderBar mSubView;
    @BindView(R.id.discount_view)
    DiscountView mDiscountView;

    /**
     * Set once in onCreate from the launching intent; every other method assumes it is non-null.
     */
    private CpInfo detail;
    /**
     * Mirrors the counter value on each change; produce reads the counter view directly through
     * getCount2 instead.
     */
    int count=1;

    /**
     * The extra key must match the one onCreate reads, or the screen finishes at once.
     */
    public static void start(Activity context, CpInfo detail) {
        Intent intent = new Intent(context, SubOrderActivity.class);
        intent.putExtra("interest_detail", detail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        detail = getIntent().getParcelableExtra("interest_detail");
        // Without a product the screen closes before any view setup, so setupViews never runs on a
        // null detail.
        if (detail == null) {
            finish();
        } else {
            // Only appointment products (isapm == 1) show the name and shop rows; submitOrder and
            // produce check the same flag before touching those fields.
            if (detail.isapm == 1) {
                mLlApmName.setVisibility(View.VISIBLE);
                mLlApmShop.setVisibility(View.VISIBLE);
            }
            setupViews();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new GeneralSubOrderPresenter();
    }

    private void setupViews() {
        mSubIntroduceView.setDetail(detail);
        mSubView.setPriceTitle(detail.cpprice, detail.cptitle);
        mSubView.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
            @Override
            public void onSubmitClicked() {
                submitOrder();
            }
        });
        // The count must go to the bar before its discountable price is read, because that price
        // depends on the count, and the discount view is then re-priced from it.
        mSubCounterView.getCountView().setCountChangedListener(new CounterView.OnCountValueListener() {
            @Override
            public void onCountChanged(int value) {
                count=value;
                mSubView.setCount(count);
                mDiscountView.setOrderMoney(mSubView.getCanDiscountPrice());
            }
        });
        // Caps the quantity the user can pick at the product's limitamount.
        mSubCounterView.getCountView().setMaxCount(detail.limitamount);
        // The bar listens to discount changes, so vouchers or red packets chosen in the discount
        // view update the bar's prices.
        mDiscountView.setDiscountChangedListener(mSubView);
        mDiscountView.setDiscount(ModuleType.GENERAL, String.valueOf(detail.cpid), detail.clsid, detail.cpprice);
    }

    @OnClick(R.id.lte_appointment_shop)
    void pickShop() {
        // Request code 12 routes the picked shop into the matching onActivityResult branch.
        SuitableShopActivity.startPick(this, String.valueOf(detail.cpid), 0, 12);
    }

    @OnClick(R.id.lte_appointment_time)
    void pickDatetime() {
        // Request code 13 routes the picked date and time back, with the product's exptime passed
        // along to the picker.
        DateTimePickerActivity.launch(this, 13, detail.exptime);
    }

    /**
     * Validation stops at the first failure, in this order: empty name, invalid phone, then a shop
     * without a time or a time without a shop. Choosing neither shop nor time passes.
     */
    void submitOrder() {
        if (detail.isapm == 1) {
            if (TextUtils.isEmpty(mEtApmName.getText().toString().trim())) {
                mEtApmName.setError(mEtApmName.getHint());
                return;
            }
            if (!CommonUtils.isValidPhone(mEtApmPhone.getText().toString().trim())) {
                mEtApmPhone.setError(getString(R.string.phone_no_error));
                return;
            }
            // For example, a picked shop with an empty time field shows the select-time toast and
            // submits nothing.
            if (!TextUtils.isEmpty(mEtApmShop.getText().toString()) && TextUtils.isEmpty(mEtApmTime.getText().toString())) {
                CommonUtils.showToast(getApplicationContext(), R.string.please_select_appoint_time);
                return;
            }
            if (!TextUtils.isEmpty(mEtApmTime.getText().toString()) && TextUtils.isEmpty(mEtApmShop.getText().toString())) {
                CommonUtils.showToast(getApplicationContext(), R.string.please_select_appoint_shop);
                return;
            }
        }
        // Both onOrderCreated and onOrderFailed hide this loading indicator.
        showLoading();
        presenter.loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11: payment, 12: shop picker, 13: date/time picker
        if (requestCode == 11) {
            // The screen finishes after payment whether or not it succeeded; only on RESULT_OK
            // does it open the paid screen with the returned order number first.
            if (resultCode == RESULT_OK) {
                PaidActivity.start(this, data.getStringExtra("order_no"));
                finish();
            } else {
                finish();
            }
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            // A missing result or missing shop clears both the text and the tag, so produce sends
            // a null shop id rather than an earlier pick.
            if (data == null) {
                mEtApmShop.setText(null);
                mEtApmShop.setTag(null);
            } else {
                ShopBean shop = data.getParcelableExtra("pick_shop");
                if (shop == null) {
                    mEtApmShop.setText(null);
                    mEtApmShop.setTag(null);
                } else {
                    mEtApmShop.setText(shop.shopname);
                    // The tag keeps the shop id as a string for produce; the text holds only the
                    // display name.
                    mEtApmShop.setTag(shop.shopid + "");
                }
            }
        } else if (requestCode == 13 && resultCode == RESULT_OK) {
            if (data == null) {
                mEtApmTime.setText(null);
            } else {
                long date = data.getLongExtra("selected_date", 0);
                String time = data.getStringExtra("selected_time");
                // A zero date or null time leaves the field unchanged; otherwise the text becomes
                // the date as yyyy-MM-dd, one space, then the time string, which produce splits
                // back apart.
                if (date > 0 && time != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    mEtApmTime.setText(sdf.format(new Date(date)) + " " + time);
                }
            }
        }
    }


    @Override
    public void showPhone(String phone) {
        mEtApmPhone.setText(phone);
    }

    @Override
    public void onOrderCreated(String orderNo) {
        hideLoading();
        // Request code 11 sends the payment result to the first branch of onActivityResult.
        PayActivity.start(this, orderNo, mSubView.getCount(),
                mSubView.getPayPrice(), ModuleType.GENERAL, null, 11);
    }

    @Override
    public void onOrderFailed(String error) {
        hideLoading();
        showError(error);
    }
    public int getCount2(){
        return mSubCounterView.getCountView().getCount();
    }

    @Override
    public PayRequest createBody() {
        PayRequest body = new PayRequest<>(ModuleType.GENERAL);
        body.setPayprice(CommonUtils.formatPrice(mSubView.getPayPrice()));
        body.setVouchers(mDiscountView.getVoucher());
        body.setParas(produce());
        body.setRedpacket(mDiscountView.getRedPacket());
        return body;
    }

    @Override
    public Object produce() {
        PaymentRecord params = new PaymentRecord();
        params.setCpid(String.valueOf(detail.cpid));
        params.setSnapshotId(String.valueOf(detail.snapshotid));
        params.setAmount(String.valueOf(getCount2()));
        // Non-appointment products send only product id, snapshot id and quantity.
        if (detail.isapm == 1) {
            params.setName(mEtApmName.getText().toString().trim());
            params.setShopId(mEtApmShop.getTag() == null ? null : mEtApmShop.getTag().toString());
            params.setPhone(mEtApmPhone.getText().toString().trim());
            // appointment text has the form "date time"
            String[] splits = mEtApmTime.getText().toString().split(" ");
            String date = null, time = null;
            if (splits != null) {
                // Only a text with exactly one space yields date and time; an empty field splits
                // into one empty part and sends both as null, as does a time string that itself
                // contains a space.
                date = splits.length == 2 ? splits[0] : null;
                time = splits.length == 2 ? splits[1] : null;
            }
            params.setDate(date);
            params.setTime(time);
        }
        return params;
    }
}
