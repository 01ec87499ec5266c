/*
 * Shows one order's details and lets the user act on it. createPresenter picks an order presenter
 * from the funcType ordinal in the intent, and refresh asks it to load. The presenter then calls
 * back the OrderView methods to fill the status, receiver, commodity blocks and deal info, and to
 * show or hide the pay bar and the bottom buttons. Bottom-button taps either confirm through a
 * dialog and call the presenter, or open another screen with a request code. onActivityResult
 * matches those codes, reloads where needed and posts an OrderEvent on EventBus2.
 */
package com.valtelin.huifenxiang.product.sku;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.main.ui.activity.CommentCreateActivity;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.brand.OrderTrackActivity;
import com.valtelin.huifenxiang.product.brand.BrandRefundActivity;
import com.valtelin.huifenxiang.product.brand.view.CommodityInfoView;
import com.valtelin.huifenxiang.product.brand.view.ReceiverInfoView;
import com.valtelin.huifenxiang.product.jd.JDTrackActivity;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.BrandOrderPresenter;
import unnamed.CartSkuBean;
import unnamed.CommonUtils;
import unnamed.EventBus2;
import unnamed.GoldOrderPresenter;
import unnamed.InvoiceInfo;
import unnamed.JdOrderPresenter;
import unnamed.MembershipOrderPresenter;
import unnamed.ModuleType;
import unnamed.OrderDetailContract;
import unnamed.OrderEvent;
import unnamed.OrderInterest;
import unnamed.OrderPresenter;
import unnamed.OrderStatus;
import unnamed.SkuMergeOrderPresenter;
import unnamed.VoucherBean;

public class SkuOrderDetailActivity extends MvpToolBarActivity<OrderPresenter>
        implements OrderDetailContract.OrderView {

    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.receiver_info)
    ReceiverInfoView mReceiverInfo;
    @BindView(R.id.order_deal_view)
    OrderDealView mOrderDealView;
    @BindView(R.id.tv_order_cancel)
    TextView mTvOrderCancel;
    @BindView(R.id.tv_order_comment)
    TextView mTvOrderComment;
    @BindView(R.id.tv_order_track)
    TextView mTvOrderTrack;
    @BindView(R.id.tv_order_receipt)
    TextView mTvReceipt;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.sov_pay)
    SubOrderBar mSovPay;
    @BindView(R.id.ll_commodity_info)
    LinearLayout mLlCommodityInfo;

    /**
     * Stores the order number and the ordinal of funcType under the keys createPresenter reads
     * back. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start
     * this screen.
     */
    public static void start(Context context, ModuleType funcType, String orderno) {
        Intent intent = new Intent(context, SkuOrderDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderno", orderno);
        intent.putExtra("funcType", funcType.ordinal());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_order_detail);
        // First to check there is something wrong when intent starts this page
        if (TextUtils.isEmpty(getIntent().getStringExtra("orderno")) || isFinishing()) {
            finish();
        } else {
            refresh();
        }
    }

    @Override
    public void createPresenter() {
        // A missing funcType extra reaches intToType as -1; any module type other than the five
        // listed cases falls through to the default branch.
        ModuleType moduleType = ModuleType.intToType(getIntent().getIntExtra("funcType", -1));
        String orderNo = getIntent().getStringExtra("orderno");
        switch (moduleType) {
            case SKU_MERGE:
                presenter = new SkuMergeOrderPresenter(orderNo);
                break;
            case MEMBERSHIP:
                presenter = new MembershipOrderPresenter(orderNo);
                break;
            case BRAND:
                presenter = new BrandOrderPresenter(orderNo);
                break;
            case JD:
                presenter = new JdOrderPresenter(orderNo);
                break;
            case GOLD:
                presenter = new GoldOrderPresenter(orderNo);
                break;
            default:
                // A presenter is still needed: the base class attaches it before onCreate checks.
                presenter = new SkuMergeOrderPresenter(orderNo);
                finish();
                break;
        }
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus) {
        // The text comes from the status's toString() and the left drawable from its icon resource
        // id.
        mTvOrderStatus.setText(orderStatus.toString());
        mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(orderStatus.getIconResourceId()), null, null, null);
    }

    @Override
    public void showReceiverInfo(String receiverName, String receiverPhone, String receiverAddress) {
        mReceiverInfo.setUserInfo(receiverName, receiverPhone, receiverAddress);
    }

    @Override
    public void clearCommodityInfo() {
        // Needed before a reload, because each showCommodityInfo call appends another
        // CommodityInfoView instead of replacing the previous one.
        mLlCommodityInfo.removeAllViews();
    }

    @Override
    public void showCommodityInfo(ModuleType moduleType, OrderStatus orderStatus, List<CartSkuBean> commoditys,
                                int payType, int commodityAmount, int isComm) {
        // Builds one block for the given items with two callbacks. A refund tap opens
        // BrandRefundActivity with request code 819, and a comment tap opens CommentCreateActivity
        // with 1048. Both codes are handled in onActivityResult.
        CommodityInfoView commodityInfoView = new CommodityInfoView(this, moduleType, orderStatus, commoditys, new CommodityInfoView.OnRefundListener() {
            @Override
            public void onRefund(String orderId, String price, int num) {
                BrandRefundActivity.start(SkuOrderDetailActivity.this,
                        presenter.getOrderNo(), orderId, price, 819);
            }
        },payType, commodityAmount, presenter.getOrderNo(), isComm, new CommodityInfoView.OnCommentClickListener() {
            @Override
            public void onCommentClick(String orderno, List<OrderInterest> commoditys) {
                CommentCreateActivity.startForResult(SkuOrderDetailActivity.this,
                        presenter.getModuleType(), orderno, commoditys, 1048);
            }
        });
        mLlCommodityInfo.addView(commodityInfoView);
    }

    @Override
    public void showOrderDeal(String orderNo, String clinchTime, InvoiceInfo invoiceInfo, String remark,
                              int totalCount, String subtotal, float platPrice, float useAmount, VoucherBean coupons, String rotatoryPrice) {
        mOrderDealView.setDealDetail(orderNo, clinchTime, invoiceInfo,
                remark, totalCount, subtotal, platPrice, useAmount, coupons, rotatoryPrice);

        // Applied after setDealDetail so the count and price rows carry this screen's commodity
        // labels.
        mOrderDealView.setOrderCountTitle(getString(R.string.commodity_total_number));
        mOrderDealView.setOrderPriceTitle(getString(R.string.commodity_order_total_price));
    }

    @Override
    public void showDetail(String key, String info) {
        mOrderDealView.addMoreMsg(key, info);
    }

    @Override
    public void showChildOrders(String... info) {
        mOrderDealView.addChildOrders(info);
    }

    @Override
    public void showOrderContent() {
        showContent();
    }

    @Override
    public void showLoadError(String msg) {
        // showError2 switches to the error state first; its tv_error_text is then filled with the
        // generic error_tips string.
        showError2();
        TextView tvError = (TextView) findViewById(R.id.tv_error_text);
        tvError.setText(getString(R.string.error_tips));
    }

    @Override
    public void showOrderProcessing() {
        // Reuses the error state, but with the in-processing message instead of the error text.
        showError2();
        TextView tvError = (TextView) findViewById(R.id.tv_error_text);
        tvError.setText(getString(R.string.order_in_processing));
    }

    @Override
    public void showCancelButton() {
        mTvOrderCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancelButton() {
        mTvOrderCancel.setVisibility(View.GONE);
    }

    @Override
    public void showPayBar(final int endTime, float amountPrice) {
        // 显示支付
        mSovPay.setVisibility(View.VISIBLE);
        // When the countdown ends, the screen changes itself to CLOSED_NOT_PAID, hiding cancel and
        // the pay bar, without asking the presenter to reload.
        mSovPay.startCountdown(endTime, new SubOrderBar.CountdownListener() {
            @Override
            public void onCountdownFinished() {
                mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(OrderStatus.CLOSED_NOT_PAID.getIconResourceId()), null, null, null);
                mTvOrderStatus.setText(OrderStatus.CLOSED_NOT_PAID.toString());
                mTvOrderCancel.setVisibility(View.GONE);
                mSovPay.setVisibility(View.GONE);
            }
        });

        mSovPay.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
            @Override
            public void onSubmitClicked() {
                // The bundle repeats the order number under order_no. Request code 11 sends the
                // payment result to onActivityResult, which reads order_no back from the returned
                // data.
                Bundle bundle = new Bundle();
                bundle.putString("order_no", presenter.getOrderNo());
                PayActivity.start(SkuOrderDetailActivity.this, presenter.getOrderNo(), mSovPay.getCount(),
                        mSovPay.getPayPrice(), presenter.getModuleType(), bundle, false, 11);
            }
        });
        mSovPay.setPrice(amountPrice);
    }

    @Override
    public void hidePayBar() {
        mSovPay.setVisibility(View.GONE);
    }

    @Override
    public void showCommentButton() {
        // The show methods make the bottom bar VISIBLE directly, while the hide methods recompute
        // it from all children through updateBottomMenuVisibility.
        mLlBottomMenu.setVisibility(View.VISIBLE);
        mTvOrderComment.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCommentButton() {
        mTvOrderComment.setVisibility(View.GONE);
        updateBottomMenuVisibility();
    }

    @Override
    public void showTrackButton() {
        mLlBottomMenu.setVisibility(View.VISIBLE);
        mTvOrderTrack.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTrackButton() {
        mTvOrderTrack.setVisibility(View.GONE);
        updateBottomMenuVisibility();
    }

    @Override
    public void showReceiptButton() {
        mTvReceipt.setVisibility(View.VISIBLE);
        mLlBottomMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Reached through onReceiptConfirmed after the presenter reports the receipt as confirmed.
     */
    public void hideReceiptButton() {
        mTvReceipt.setVisibility(View.GONE);
        updateBottomMenuVisibility();
    }

    private void updateBottomMenuVisibility() {
        // Stays GONE only while every child is GONE
        int visibility = View.GONE;
        // This is a bitwise AND of View constants, where VISIBLE is 0, INVISIBLE is 4 and GONE is
        // 8. If all children are GONE, 8 & 8 stays 8. One VISIBLE child gives 8 & 0 = 0. An
        // INVISIBLE child also gives 8 & 4 = 0, so it shows the bar too. With no children the
        // value stays GONE.
        for (int i = 0; i < mLlBottomMenu.getChildCount(); i++) {
            visibility &= mLlBottomMenu.getChildAt(i).getVisibility();
        }

        if (visibility == View.VISIBLE) {
            mLlBottomMenu.setVisibility(View.VISIBLE);
        } else {
            mLlBottomMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading state before asking the presenter to reload; loadData below reloads
     * without it.
     */
    private void refresh() {
        showLoading();
        presenter.refresh();
    }

    @Override
    protected void loadData() {
        presenter.refresh();
    }

    @Override
    public void showResult(BaseResponse baseResponse) {
        // Shows the server message as a toast, posts OrderEvent(6) on EventBus2 and closes the
        // page.
        CommonUtils.showToast(this, baseResponse.getMsg());
        EventBus2.getDefault().post(new OrderEvent(6));
        finish();
    }

    @Override
    public void onReceiptConfirmed() {
        hideReceiptButton();
    }

    @OnClick({R.id.tv_order_cancel, R.id.tv_order_track, R.id.tv_order_comment, R.id.tv_order_receipt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_cancel: {
                // Cancelling needs confirmation: only the positive button calls
                // presenter.cancelOrder, and the null negative listener just dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.order_cancel_confirmation)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.cancelOrder();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
            break;
            case R.id.tv_order_track: {
                // JD orders open JDTrackActivity; any other module type, or a null one, opens
                // OrderTrackActivity.
                if (null != presenter.getModuleType() && ModuleType.JD == presenter.getModuleType()) {
                    JDTrackActivity.start(this, presenter.getOrderNo());
                } else {
                    OrderTrackActivity.start(this, presenter.getOrderNo());
                }
            }
            break;
            case R.id.tv_order_comment: {
                // Uses the same request code 1048 as the comment callback in showCommodityInfo, so
                // both routes get the same refresh and event in onActivityResult.
                CommentCreateActivity.startForResult(this, presenter.getModuleType(), presenter.getOrderNo(),
                        presenter.getOrderInterestList(), 1048);
            }
            break;
            case R.id.tv_order_receipt: {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.receipt_message)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only after the user accepts the receipt dialog; cancelling
                                // leaves the order untouched.
                                presenter.confirmReceipt();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, as are request codes not listed below.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 819 is the refund request from a commodity block. The page reloads, and the
                // posted event carries the presenter's module type.
                case 819:
                    refresh();
                    OrderEvent event = new OrderEvent(2);
                    event.setModuleType(presenter.getModuleType());
                    EventBus2.getDefault().post(event);
                    break;
                // 1048 comes from either comment route; the page reloads before OrderEvent(5) is
                // posted.
                case 1048:
                    refresh();
                    EventBus2.getDefault().post(new OrderEvent(5));
                    break;
                // 11 is the payment request from the pay bar. With result data, the paid screen
                // opens for the returned order number as SKU_MERGE whatever the presenter's module
                // type, and this page closes. With null data, only the event is posted and the
                // page stays open.
                case 11:
                    EventBus2.getDefault().post(new OrderEvent(3));
                    if (data != null) {
                        String orderNo = data.getStringExtra("order_no");
                        SkuPaidActivity.launch(this, ModuleType.SKU_MERGE, orderNo,
                                1044);
                        finish();
                    }

            }
        }
    }
}
