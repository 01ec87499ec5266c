/*
 * Shows a paid care order. It reads the order number and a payment-success flag from the launching
 * intent, asks InterestPresenter for the order detail, and fills the introduce, coupon, deal, menu
 * and reminder views when the presenter calls back through showCity. The presenter also delivers
 * recommendations to showCityList, and reads the token, city id and order number back from this
 * view. Appointment actions lead either to a phone call or to CareApmActivity, which is started
 * for result with request code 265; an OK result reloads the detail. A one-time dialog follows a
 * successful payment, driven by isPaySuccess.
 */
package com.valtelin.huifenxiang.product.guanaihui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.order.MyOrderActivity;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.product.general.InterestDetailActivity;
import com.valtelin.huifenxiang.product.guanaihui.view.CareCouponView;

import java.util.List;

import unnamed.AddressContract2;
import unnamed.AppPreferences;
import unnamed.BottomDialog;
import unnamed.CenterDialog;
import unnamed.CommonUtils;
import unnamed.Coupon;
import unnamed.FunctionTypeFactory;
import unnamed.Interest;
import unnamed.InterestDetail;
import unnamed.InterestPresenter;
import unnamed.Product2;
import unnamed.RecommendAdapter;
import unnamed.SessionManager;

/**
 * 关爱惠已支付
 */

public class CarePaidActivity extends MvpToolBarActivity<InterestPresenter> implements AddressContract2.View2, LinearListView.OnItemClickListener {
    @BindView(R.id.order_introduce_view) OrderIntroduceView mOrderIntroduceView;
    @BindView(R.id.care_coupon_view) CareCouponView mCareCouponView;
    @BindView(R.id.order_deal_view) OrderDealView mOrderDealView;
    @BindView(R.id.recommend_list) LinearListView mRecommendList;
    @BindView(R.id.ll_recommend) LinearLayout mLlRecommend;
    @BindView(R.id.fl_menu) FrameLayout mFlMenu;
    @BindView(R.id.tv_remind_msg) TextView mTvRemindMsg;
    /**
     * Order number from the intent; onCreate finishes the activity when it is absent, before any
     * load is requested.
     */
    private String orderNo;
    /**
     * Cleared by showCity the first time a detail arrives with appointFlag 1, so the post-payment
     * dialog appears at most once, even after reloads.
     */
    private boolean isPaySuccess;
    /**
     * This entry point always marks the payment as successful, so the success toast and the
     * follow-up dialog logic apply.
     */
    public static void start(Activity a, String orderNo) {
        launch(a, orderNo, true);
    }

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    private static void launch(Activity a, String orderNo, boolean isSuccess) {
        Intent intent = new Intent(a, CarePaidActivity.class);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("is_pay_success", isSuccess);
        a.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_paid);
        orderNo = getIntent().getStringExtra("order_no");
        // A missing extra defaults to false, which suppresses both the toast and the post-payment
        // dialog.
        isPaySuccess = getIntent().getBooleanExtra("is_pay_success", false);
        if (orderNo == null) {
            finish();
            return;
        }
        if (isPaySuccess) {
            CommonUtils.showToast(this, R.string.buy_success);
        }
        // Loading stays visible until showCity or setCityId hides it.
        showLoading();
        presenter.loadDetail();
    }

    @Override
    public void createPresenter() {
        presenter = new InterestPresenter();
    }

    @Override
    public void showCity(final InterestDetail detailBean) {
        mOrderIntroduceView.bindIntroduce(detailBean.getTitle(), detailBean.getSubtitle(), detailBean.getAppointFlag() == 1, detailBean.getQuantity(), detailBean.getUnitPrice());
        // Only the first coupon is shown; a null or empty list hides the coupon view entirely.
        if (detailBean.getCoupons() != null && detailBean.getCoupons().size() > 0) {
            mCareCouponView.setCoupon(detailBean.getCoupons().get(0), detailBean.getUnitPrice());
        } else {
            mCareCouponView.setVisibility(View.GONE);
        }
        View menuView = View.inflate(this, R.layout.item_coupon_menu, null);
        TextView tvApm = (TextView) menuView.findViewById(R.id.tv_my_interest);
        // A null or empty apmTime means nothing is booked yet, so the menu button offers booking;
        // otherwise it opens the order list.
        if (TextUtils.isEmpty(detailBean.getApmTime())) {
            tvApm.setText(R.string.want_appoint);
            tvApm.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    showMakeApmDialog();
                }
            });
        } else {
            tvApm.setText(R.string.see_my_interest);
            tvApm.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    MyOrderActivity.start(CarePaidActivity.this);
                }
            });
        }
        menuView.findViewById(R.id.tv_buy_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterestDetailActivity.startWithSnapshot(CarePaidActivity.this, detailBean.getProductId(), detailBean.getSkuId());
            }
        });
        // Clearing first keeps a reload after an appointment result from stacking a second menu.
        mFlMenu.removeAllViews();
        mFlMenu.addView(menuView);
        mOrderDealView.setDealDetail(null, detailBean.getDealName(), detailBean.getQuantity(), detailBean.getTotalPrice(), detailBean.getUnitPrice(),detailBean.getDealType(), detailBean.getDealTime());
        // The reminder text follows the same booked or not-booked test as the menu button.
        if (TextUtils.isEmpty(detailBean.getApmTime())) {
            mTvRemindMsg.setText(R.string.care_no_apm_remind_msg);
        } else {
            mTvRemindMsg.setText(R.string.care_has_apm_remind_msg);
        }
        hideLoading();
        // Example: on the first load after payment with appointFlag 1 and no apmTime, the booking
        // prompt shows; with an apmTime, the buy-success dialog shows; with appointFlag 0, neither
        // shows and the flag stays set.
        if (detailBean.getAppointFlag() == 1 && isPaySuccess) {
            isPaySuccess = false;
            if (TextUtils.isEmpty(detailBean.getApmTime())) {
                showAppointDialog();
            } else {
                showBuySuccessDialog();
            }
        }
    }

    /**
     * Booking prompt whose action button closes it and opens the appointment method sheet.
     */
    private void showAppointDialog() {
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_care_apm, 0.85f);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_appoint_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showMakeApmDialog();
            }
        });
        dialog.show();
    }

    private void showBuySuccessDialog() {
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_buy_success, 0.85f);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Built on first use and then reused, so its listeners are attached only once.
     */
    private BottomDialog makeApmDialog;
    private void showMakeApmDialog() {
        if (makeApmDialog == null) {
            makeApmDialog = new BottomDialog(this, R.layout.dialog_care_make_apm);
            makeApmDialog.findViewById(R.id.tv_by_phone).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    makeApmDialog.dismiss();
                    CommonUtils.callPhone(CarePaidActivity.this, "4000000000");
                }
            });
            makeApmDialog.findViewById(R.id.tv_by_online).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Amount passed on is the total price minus the cash and discount voucher
                    // values, floored at zero: a total of 100 with cash "20" and discount "5"
                    // gives 75, while a total of 10 with cash "20" gives -10 and so 0. Each
                    // non-empty voucher string must parse as a float.
                    float price = presenter.getDetail().getTotalPrice();
                    if (presenter.getDetail().getDealType() != null) {
                        if (!TextUtils.isEmpty(presenter.getDetail().getDealType().getCashVo())) {
                            price = price - Float.parseFloat(presenter.getDetail().getDealType().getCashVo());
                        }
                        if (!TextUtils.isEmpty(presenter.getDetail().getDealType().getDiscountVo())) {
                            price = price - Float.parseFloat(presenter.getDetail().getDealType().getDiscountVo());
                        }
                    }
                    // Request code 265 must match the check in onActivityResult for the detail to
                    // reload after booking.
                    CareApmActivity.start(CarePaidActivity.this,
                            presenter.getDetail().getProductId(),
                            presenter.getDetail().getSkuId(),
                            orderNo,
                            presenter.getDetail().getTitle(),
                            presenter.getDetail().getSubtitle(),
                            presenter.getDetail().getQuantity(), 0 < price ? price : 0,presenter.getDetail().getSkuName(),
                            265);
                    makeApmDialog.dismiss();
                }
            });
            makeApmDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    makeApmDialog.dismiss();
                }
            });
        }
        makeApmDialog.show();
    }

    @Override
    public void setCityId(String msg) {
        hideLoading();
    }

    @Override
    protected void loadData() {
        presenter.loadDetail();
    }

    @Override
    public void showCityList(List<Interest> beanList) {
        if (beanList != null && beanList.size() > 0) {
            mLlRecommend.setVisibility(View.VISIBLE);
            mRecommendList.setAdapter(new RecommendAdapter(this, beanList));
            mRecommendList.setOnItemClickListener(this);
        } else {
            mLlRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading3() {
        mLlRecommend.setVisibility(View.GONE);
    }

    @Override
    public String getToken() {
        return SessionManager.getInstance(this).getToken();
    }

    @Override
    public String getCityName() {
        return orderNo;
    }

    @Override
    public String getCityId() {
        return AppPreferences.getInstance(this).getCityId();
    }

    @Override
    public void showError(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    @OnClick(R.id.order_introduce_view)
    void showInterestDetail() {
        InterestDetailActivity.startWithSnapshot(this, presenter.getDetail().getProductId(), presenter.getDetail().getSkuId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the appointment screen refreshes the detail, which reruns
        // showCity and updates the menu and reminder text.
        if (requestCode == 265 && resultCode == RESULT_OK) {
            // 更新数据
            showLoading();
            presenter.loadDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        RecommendAdapter adapter = (RecommendAdapter) mRecommendList.getAdapter();
        Interest bean = adapter.getItem(position);
        // The factory picks a handler by the item's type; when it returns null, the click is
        // ignored.
        Product2 product = FunctionTypeFactory.create(bean.getType());
        if (product != null) {
            product.open(this, bean.getLink());
        }
    }
}
