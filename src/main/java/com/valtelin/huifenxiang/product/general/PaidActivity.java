/*
 * Shows the result screen for one paid order, whose number arrives in the launching intent and is
 * handed to the presenter through getOrderNo along with the token and city id. The
 * PaidView.Callback methods fill the bound views with the detail, coupon groups and
 * recommendations the presenter delivers. When appointment status is 1, a dialog follows the
 * detail, and the care dialog either dials a phone number or opens MakeApmActivity for result. A
 * successful booking reloads the detail. Several click handlers read presenter.getDetail(), so
 * they depend on a detail having been loaded first.
 */
package com.valtelin.huifenxiang.product.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.OrderIntroduceView;
import com.valtelin.huifenxiang.common.ui.view.coupon.CouponsView;
import com.valtelin.huifenxiang.order.MyOrderActivity;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.product.general.view.ApmMsgView;

import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BottomDialog;
import unnamed.CenterDialog;
import unnamed.CommonUtils;
import unnamed.Coupon;
import unnamed.CouponStatus;
import unnamed.FunctionTypeFactory;
import unnamed.Interest;
import unnamed.InterestDetail;
import unnamed.PaidPresenter;
import unnamed.PaidView;
import unnamed.Product2;
import unnamed.RecommendAdapter;

public class PaidActivity extends MvpToolBarActivity<PaidPresenter>
        implements PaidView.Callback, LinearListView.OnItemClickListener {

    /**
     * Request code for the MakeApmActivity launch, so onActivityResult can tell its result apart
     * from any other.
     */
    private static final int REQ_MAKE_APM = 267;

    /**
     * Order number read from the "order_no" extra; the presenter gets it through getOrderNo and it
     * is passed on to MakeApmActivity.
     */
    private String orderNo;
    @BindView(R.id.order_introduce_view)
    OrderIntroduceView mOrderIntroduceView;
    @BindView(R.id.ll_coupons)
    LinearLayout mLlCoupons;
    @BindView(R.id.apm_msg_view)
    ApmMsgView mApmMsgView;
    @BindView(R.id.order_deal_view)
    OrderDealView mOrderDealView;
    @BindView(R.id.ll_recommend)
    View mRecommendView;
    @BindView(R.id.recommend_list)
    LinearListView mLlvRecommend;


    /**
     * Launches this screen for one order; the extra key must match the one onCreate reads, or the
     * new screen finishes at once.
     */
    public static void start(Activity activity, String orderno) {
        Intent intent = new Intent(activity, PaidActivity.class);
        intent.putExtra("order_no", orderno);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid);
        orderNo = getIntent().getStringExtra("order_no");
        // Without an order number there is nothing to load, so the screen closes instead of
        // sending a request.
        if (orderNo == null) {
            finish();
        } else {
            presenter.loadDetail();
        }
    }


    @Override
    public void createPresenter() {
        presenter = new PaidPresenter();
    }

    /**
     * Hook from the base activity that reloads the same detail onCreate requests.
     */
    @Override
    protected void loadData() {
        presenter.loadDetail();
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // The adapter is set only in showRecommend, so clicks arrive only after recommendations
        // were shown; the item type picks a product handler, and a type the factory returns null
        // for is ignored.
        Interest bean = ((RecommendAdapter) mLlvRecommend.getAdapter()).getItem(position);
        Product2 product = FunctionTypeFactory.create(bean.getType());
        if (product != null) {
            product.open(this, bean.getId());
        }
    }

    @Override
    public void showDetail(InterestDetail detailBean) {
        // Appointment status 1 drives three things here: the intro flag, the appointment panel and
        // which follow-up dialog opens.
        mOrderIntroduceView.bindIntroduce(detailBean.getTitle(),
                detailBean.getSubtitle(),
                (detailBean.getAppointStatus() == 1),
                detailBean.getQuantity(), detailBean.getPrice());

        mOrderDealView.setDealDetail(null,
                detailBean.getDealName(), detailBean.getQuantity(), detailBean.getAmount(),
                detailBean.getPrice(), detailBean.getDealType(),
                detailBean.getRemark());

        // The panel is only made visible here and never hidden, so its layout default holds when
        // the status is not 1.
        if (detailBean.getAppointStatus() == 1) {
            mApmMsgView.setVisibility(View.VISIBLE);
            mApmMsgView.setAppointment(detailBean.getApmDate(), detailBean.getApmTime(),
                    detailBean.getApmAddress(), detailBean.getApmDoctor(), detailBean.getApmPlace(),
                    detailBean.getLat(), detailBean.getLon());
        }
        if (detailBean.getAppointStatus() == 1) {
            // A filled address and place are taken as an existing booking, so the plain
            // confirmation opens; otherwise the buy-success dialog invites booking. For example,
            // status 1 with an empty place gives the buy-success dialog.
            if (!TextUtils.isEmpty(detailBean.getApmAddress()) && !TextUtils.isEmpty(detailBean.getApmPlace())) {
                showBookedDialog();
            } else {
                showBuySuccessDialog();
            }
        }
        hideLoading();
    }

    /**
     * Built lazily on first use in showCareDialog and reused afterwards, so its listeners are
     * wired only once.
     */
    private BottomDialog careDialog;

    /**
     * Confirms the purchase and offers to book now; the button dismisses this dialog before
     * opening the care dialog, so the two never stack.
     */
    private void showBuySuccessDialog() {
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_buy_success, 0.85f);
        ImageView icon = (ImageView) dialog.findViewById(R.id.iv_icon);
        icon.setImageResource(R.drawable.ic_pay_ok);
        ((TextView) dialog.findViewById(R.id.tv_message_title)).setText(R.string.buy_success);
        ((TextView) dialog.findViewById(R.id.tv_message_msg)).setText(R.string.has_appoint_msg);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv = (TextView) dialog.findViewById(R.id.tv_btn);
        tv.setText(R.string.make_apm_immediately);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showCareDialog();
            }
        });
        dialog.show();
    }

    /**
     * Uses the buy-success layout without setting icon or texts, so it shows what the layout
     * itself holds; both buttons only dismiss it.
     */
    private void showBookedDialog() {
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
     * Offers booking by phone or online; the online handler reads the presenter's detail at tap
     * time, not at build time, so a reloaded detail is the one sent.
     */
    private void showCareDialog() {
        if (careDialog == null) {
            careDialog = new BottomDialog(this, R.layout.dialog_care_make_apm);
            careDialog.findViewById(R.id.tv_by_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    careDialog.dismiss();
                    CommonUtils.callPhone(PaidActivity.this, "4000000000");
                }
            });
            careDialog.findViewById(R.id.tv_by_online).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    careDialog.dismiss();
                    InterestDetail detailBean = presenter.getDetail();
                    // Started for result with REQ_MAKE_APM; onActivityResult reloads the detail
                    // when this returns RESULT_OK.
                    MakeApmActivity.start(PaidActivity.this, detailBean.getInterestId(),
                            detailBean.getInterestType(),
                            orderNo, detailBean.getTitle(),
                            detailBean.getSubtitle(),
                            detailBean.getQuantity(),
                            detailBean.getAmount(),
                            detailBean.getSource(),
                            presenter.getApmInfo(),
                            REQ_MAKE_APM);
                }
            });
            careDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    careDialog.dismiss();
                }
            });
        }
        careDialog.show();
    }

    /**
     * Shared by both buttons of the coupon menu row and told apart by view id.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_buy_more:
                    InterestDetailActivity.startWithSnapshot(PaidActivity.this, presenter.getDetail().getInterestId(), presenter.getDetail().getInterestType());
                    break;
                case R.id.tv_my_interest:
                    // Status 1 with no appointment id still open for booking opens the care
                    // dialog; anything else goes to the order list. showCoupons applies the same
                    // test to pick the label, so label and action stay in step.
                    if (presenter.getDetail().getAppointStatus() == 1 && TextUtils.isEmpty(presenter.getDetail().getApmId())) {
                        showCareDialog();
                    } else {
                        MyOrderActivity.start(PaidActivity.this);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showCoupons(Map<CouponStatus, List<Coupon>> groupCoupon) {
        // Old views are removed first so a repeated call rebuilds the section instead of
        // duplicating groups.
        Set<CouponStatus> keys = groupCoupon.keySet();
        mLlCoupons.removeAllViews();
        for (CouponStatus status : keys) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The default padding serves as each group's top margin and, below, as its left
            // padding.
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.default_padding);
            CouponsView couponsView = new CouponsView(this, status, groupCoupon.get(status),
                    presenter.getDetail().getCouponType());
            couponsView.setBackgroundResource(R.drawable.bg_white_with_bottom_line);
            couponsView.setPadding(params.topMargin, 0, 0, 0);
            mLlCoupons.addView(couponsView, params);
        }
        // Appended after every coupon group, so the menu row always sits last; with an empty map
        // it is the only child.
        View itemView = View.inflate(this, R.layout.item_coupon_menu, null);
        mLlCoupons.addView(itemView);
        itemView.findViewById(R.id.tv_buy_more).setOnClickListener(menuClickListener);
        TextView tvApm = (TextView) itemView.findViewById(R.id.tv_my_interest);
        tvApm.setOnClickListener(menuClickListener);
        if (presenter.getDetail().getAppointStatus() == 1 && TextUtils.isEmpty(presenter.getDetail().getApmId())) {
            tvApm.setText(R.string.want_appoint);
        } else {
            tvApm.setText(R.string.see_my_interest);
        }
    }

    @OnClick(R.id.order_introduce_view)
    void showSnapshot() {
        InterestDetailActivity.startWithSnapshot(this, presenter.getDetail().getInterestId(), presenter.getDetail().getInterestType());
    }

    @Override
    public void onLoadError(String msg) {
        // Any load failure swaps in the retry view; the message itself is not shown.
        showRetryView();
    }

    @Override
    public void showRecommend(List<Interest> beanList) {
        // A null or empty list hides the whole section rather than leaving an empty block.
        if (beanList != null && beanList.size() > 0) {
            mRecommendView.setVisibility(View.VISIBLE);
            mLlvRecommend.setAdapter(new RecommendAdapter(this, beanList));
            mLlvRecommend.setOnItemClickListener(this);
        } else {
            mRecommendView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideRecommend() {
        mRecommendView.setVisibility(View.GONE);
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
    public String getCityId() {
        return App.getCityId();
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.toast(getApplicationContext(), msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from booking reloads, so the page picks up the new appointment;
        // a cancelled return leaves it unchanged.
        if (requestCode == REQ_MAKE_APM && resultCode == RESULT_OK) {
            presenter.loadDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
