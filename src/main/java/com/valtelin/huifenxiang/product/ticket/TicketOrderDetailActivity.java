/*
 * Shows the detail screen of a ticket order. The activity reads an order number from its intent
 * and asks the presenter to load the order. The presenter then fills the screen through the view
 * callbacks: status and summary, traveler rows, payment details, the countdown pay bar and the
 * action buttons. The showPaid extra switches between the post-payment view (loading overlay,
 * result dialog, button row) and the normal view (address, ticket-detail link, refund). Payment
 * and refund screens are started with request codes 11 and 547, and onActivityResult updates local
 * state and posts an OrderEvent on EventBus2.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.OrderDetailDescView;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.main.ui.activity.RefundActivity;
import com.valtelin.huifenxiang.order.MyOrderActivity;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.CenterDialog;
import unnamed.Contract3;
import unnamed.EventBus2;
import unnamed.ModuleType;
import unnamed.OrderConfirmPresenter;
import unnamed.OrderDetailBean;
import unnamed.OrderEvent;
import unnamed.OrderStatus;
import unnamed.PassengerInfo2;
import unnamed.VoucherBean;

/**
 * The presenter drives this screen through the Contract3.ContractView callbacks, and getAccount
 * passes it the order number rather than a user account.
 */
public class TicketOrderDetailActivity extends MvpToolBarActivity<OrderConfirmPresenter> implements Contract3.ContractView {

    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.order_detail_desc_view)
    OrderDetailDescView mOrderDetailDescView;
    @BindView(R.id.llv_deal_info)
    LinearListView mLlvDealInfo;
    @BindView(R.id.order_deal_view)
    OrderDealView mOrderDealView;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    @BindView(R.id.tv_order_cancel)
    TextView mTvOrderCancel;
    @BindView(R.id.tv_ticket_detail)
    TextView mTvTicketDetail;
    @BindView(R.id.sov_pay)
    SubOrderBar mSovPay;
    @BindView(R.id.spiv_address)
    SuperPrefItemView mSpivAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    /**
     * Comes from the "order_no" extra and is required. It is returned by getAccount, passed to
     * PayActivity and reused by startPaid after payment.
     */
    private String orderNo;
    /**
     * Set to true only by startPaid. showPayResult reads it to choose the layout and the result
     * dialog.
     */
    private boolean showPaid;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context. This entry point always
     * opens the normal (unpaid) view.
     */
    public static void start(Context context, String orderno) {
        Intent starter = new Intent(context, TicketOrderDetailActivity.class);
        starter.putExtra("order_no", orderno);
        starter.putExtra("showPaid", false);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Needs an Activity and adds no task flag. onActivityResult calls it to reopen the order after
     * a successful payment.
     */
    public static void startPaid(Activity activity, String orderno) {
        Intent starter = new Intent(activity, TicketOrderDetailActivity.class);
        starter.putExtra("order_no", orderno);
        starter.putExtra("showPaid", true);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_detail);
        orderNo = getIntent().getStringExtra("order_no");
        // Without an order number nothing can be loaded, so the screen closes. The return keeps
        // initViews and loadOrder from running.
        if (TextUtils.isEmpty(orderNo)) {
            finish();
            return;
        }
        showPaid = getIntent().getBooleanExtra("showPaid", false);
        // The overlay appears only in paid mode. showPayResult, showErrorMessage or
        // showOrderProcessing hide it again.
        if (showPaid) {
            showLoading();
        }
        initViews();
        // Runs after initViews, so a title set later by showPayResult replaces the default one.
        presenter.loadOrder();
    }

    @Override
    public void createPresenter() {
        presenter = new OrderConfirmPresenter();
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public String getAccount() {
        return orderNo;
    }

    /**
     * Reports the response message through showError, then broadcasts OrderEvent code 6 so other
     * screens can react, and closes this screen.
     */
    @Override
    public void showBrand(BaseResponse data) {
        showError(data.getMsg());
        EventBus2.getDefault().post(new OrderEvent(6));
        finish();
    }

    @Override
    public void showPayResult(OrderDetailBean bean) {
        // Paid mode shows the mLlBtn row and hides the address and the ticket-detail link. Normal
        // mode does the reverse and fills the address from touraddr.
        if (showPaid) {
            hideLoading();
            mLlBtn.setVisibility(View.VISIBLE);
            mLlAddress.setVisibility(View.GONE);
            mTvTicketDetail.setVisibility(View.GONE);
        } else {
            mLlBtn.setVisibility(View.GONE);
            mTvTicketDetail.setVisibility(View.VISIBLE);
            mLlAddress.setVisibility(View.VISIBLE);
            mSpivAddress.setPrefLeftText(bean.touraddr);
        }
        // Refund is offered only when all three hold: canceltype is 1, the screen is in normal
        // mode, and the status is uncommitted, pending use or pending confirm. For example,
        // canceltype 1 with PENDING_USE shows it in normal mode but hides it in paid mode.
        if (bean.canceltype == 1 && !showPaid && (bean.getStatus() == OrderStatus.UNDEFINE_UNCOMMITTED
                || bean.getStatus() == OrderStatus.PENDING_USE || bean.getStatus() == OrderStatus.PENDING_CONFIRM)) {
            mTvRefund.setVisibility(View.VISIBLE);
        } else {
            mTvRefund.setVisibility(View.GONE);
        }
        // Cancel appears only while the order is unpaid and time is left. A PENDING_PAY order with
        // leftTime 0 still hides it.
        if (bean.getStatus() == OrderStatus.PENDING_PAY && bean.getLeftTime() > 0) {
            mTvOrderCancel.setVisibility(View.VISIBLE);
        } else {
            mTvOrderCancel.setVisibility(View.GONE);
        }
        // Must run after both visibility decisions above, because it reads them to show or hide
        // the shared row.
        refreshActions();

        if (showPaid) {
            // After payment, a closed order keeps the order-detail title and gets the sold-out
            // dialog. Any other status gets the success title and dialog.
            if (bean.getStatus().isClosed()) {
                setToolbarTitle(R.string.order_detail);
                showTicketSoldOutDialog();
            } else {
                setToolbarTitle(R.string.buy_success);
                showBuySuccessDialog();
            }
        }
    }

    @Override
    public void showOrderDetail(OrderStatus stat, String productName, String orderPrice, String startTime,
                                String travlerDes) {
        // The icon and the label both come from the OrderStatus, and its toString text is used as
        // the label.
        mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(stat.getIconResourceId()), null, null, null);
        mTvOrderStatus.setText(stat.toString());
        // Builds a two-line description from two formatted resources: the travel date first, then
        // the travelers.
        String desc = getResources().getString(R.string.ticket_travel_date, startTime) + "\n"
                + getResources().getString(R.string.ticket_travel_people, travlerDes);
        mOrderDetailDescView.setHotelInfo(productName, orderPrice, desc);
    }

    @Override
    public void showSkuList(List<PassengerInfo2> travlist, String email) {
        TravelerAdapter adapter = new TravelerAdapter(travlist, email);
        mLlvDealInfo.setAdapter(adapter);
    }

    @Override
    public void showOrder(OrderStatus stat, String account, String createtime, float sellprice, float refundamount, VoucherBean customcoupons, String redpackets) {
        // The quantity passed to the deal view is the constant 1.
        mOrderDealView.setDealDetail(account, createtime, 1, sellprice, refundamount, customcoupons, redpackets);
        // Unpaid, closed-unpaid and uncommitted orders get the placeholder after the deal details
        // are set.
        if (stat == OrderStatus.CLOSED_NOT_PAID || stat == OrderStatus.UNDEFINE_UNCOMMITTED
                || stat == OrderStatus.PENDING_PAY) {
            mOrderDealView.showPlaceHolder();
        }

    }

    @Override
    public void showAmount(int countDownTime, float totalPrice) {
        mSovPay.setVisibility(View.VISIBLE);
        // When the countdown ends, the order is marked CLOSED_NOT_PAID locally without reloading.
        // The status header is redrawn, the pay bar and cancel are hidden, the action row is
        // refreshed, and OrderEvent code 3 is posted.
        mSovPay.startCountdown(countDownTime, new SubOrderBar.CountdownListener() {
            @Override
            public void onCountdownFinished() {
                presenter.getOrderBean().setStatus(OrderStatus.CLOSED_NOT_PAID);
                mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(presenter.getOrderBean().getStatus().getIconResourceId()), null, null, null);
                mTvOrderStatus.setText(presenter.getOrderBean().getStatus().toString());
                mSovPay.setVisibility(View.GONE);
                mTvOrderCancel.setVisibility(View.GONE);
                refreshActions();
                EventBus2.getDefault().post(new OrderEvent(3));
            }
        });
        mSovPay.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
            @Override
            public void onSubmitClicked() {
                // Request code 11 is matched in onActivityResult. The amount comes from the order
                // bean's pay price, not from the totalPrice shown on the bar.
                PayActivity.start(TicketOrderDetailActivity.this, orderNo, 1, presenter.getOrderBean().getPayPrice(), ModuleType.TICKET, null, false, 11);
            }
        });
        mSovPay.setPrice(totalPrice);
    }

    /**
     * 出行人
     */
    public class TravelerAdapter extends BaseAdapter {

        /**
         * When the list has more than two entries, its last three are read as contact, special
         * needs and invoice. The entries before them are travelers.
         */
        private List<PassengerInfo2> travelers;
        private String email;

        public TravelerAdapter(List<PassengerInfo2> travelers, String email) {
            this.travelers = travelers;
            this.email = email;
        }

        @Override
        public int getCount() {
            return travelers.size();
        }

        @Override
        public Object getItem(int i) {
            return getTraveler(i);
        }

        public PassengerInfo2 getTraveler(int pos) {
            return travelers.get(pos);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the passed-in view is not reused.
            View v = getLayoutInflater().inflate(R.layout.item_ticket_traveler, viewGroup, false);
            PassengerInfo2 item = travelers.get(i);
            TextView tvTravlerType = (TextView) v.findViewById(R.id.tv_traveler_type);
            TextView tvTravlerName = (TextView) v.findViewById(R.id.tv_traveler_name);
            TextView tvTravlerDesc = (TextView) v.findViewById(R.id.tv_traveler_desc);
            // Trace with 5 entries: i=4 is the invoice, i=3 the special needs, i=2 the contact,
            // and i=0 and i=1 are travelers 1 and 2. With 2 or fewer entries, every entry is a
            // traveler.
            if (2 < travelers.size() && (i + 1 == travelers.size())) {
                //发票信息
                tvTravlerType.setText(getResources().getString(R.string.invoices));
                tvTravlerName.setText(item.trname);
                tvTravlerDesc.setVisibility(View.GONE);
            } else if (2 < travelers.size() && (i + 2 == travelers.size())) {
                //特殊需求
                tvTravlerType.setText(getResources().getString(R.string.special_needs));
                tvTravlerName.setText(item.trname);
                tvTravlerDesc.setVisibility(View.GONE);
            } else if (2 < travelers.size() && (i + 3 == travelers.size())) {
                //联系人
                tvTravlerType.setText(getResources().getString(R.string.ticket_travel_contact));
                tvTravlerName.setText(item.trname);
                // For the contact row, the detail line shows the contact's local phone and the
                // order email on separate lines.
                tvTravlerDesc.setText(item.localphone + "\n" + email);
                tvTravlerDesc.setVisibility(View.VISIBLE);
            } else {
                //出行人
                tvTravlerType.setText(getResources().getString(R.string.ticket_travel_peoples, i + 1,
                        1 == item.isleader ? "领队人/" + item.specitype : item.specitype));
                tvTravlerName.setText(item.trname);
                // Each non-empty field is added with a leading newline, and substring(1) later
                // removes the first one. Example: only departphone "123" gives "\n123", which is
                // shown as "123".
                StringBuilder moreInfo = new StringBuilder();
                if (!TextUtils.isEmpty(item.localphone)) {
                    moreInfo.append("\n").append(item.localphone);
                }
                if (!TextUtils.isEmpty(item.departphone)) {
                    moreInfo.append("\n").append(item.departphone);
                }
                if (!TextUtils.isEmpty(item.identitynum)) {
                    // An identity type code outside "1" to "4" gives an empty name, so only the
                    // two spaces and the number remain.
                    moreInfo.append("\n").append(getIdentityTypeName(item.identitytype)).append("  ")
                            .append(item.identitynum);
                }

                // The string is empty only when all three fields are empty. The detail line is
                // then hidden instead of left blank.
                if (TextUtils.isEmpty(moreInfo.toString())) {
                    tvTravlerDesc.setVisibility(View.GONE);
                } else {
                    tvTravlerDesc.setText(TextUtils.isEmpty(moreInfo.toString()) ? "" : moreInfo.toString().substring(1));
                    tvTravlerDesc.setVisibility(View.VISIBLE);
                }
            }
            return v;
        }
    }

    private void showBuySuccessDialog() {
        final CenterDialog dialog = new CenterDialog(TicketOrderDetailActivity.this, R.layout.dialog_hotel_buy_success, 0.85f);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reuses the buy-success layout with the failure icon, title and message. The close icon is
     * made INVISIBLE, so it keeps its space but the button is the only way to dismiss.
     */
    private void showTicketSoldOutDialog() {
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_buy_success, 0.85f);
        ImageView ivIcon = (ImageView) dialog.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(R.drawable.ic_pay_fail);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_message_title);
        tvTitle.setText(R.string.order_is_canceled);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_message_msg);
        tvMsg.setText(R.string.ticket_sold_out);
        dialog.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        hideLoading();
        // The error text always shows the generic error_tips string, and errorMsg is not
        // displayed.
        TextView tvErrorMsg = (TextView) findViewById(R.id.tv_error_text);
        tvErrorMsg.setText(getString(R.string.error_tips));
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showOrderProcessing() {
        hideLoading();
        TextView tvErrorMsg = (TextView) findViewById(R.id.tv_error_text);
        tvErrorMsg.setText(getString(R.string.order_in_processing));
    }

    @Override
    public void onRetry() {
        // Retrying reloads the whole order through the same presenter path as onCreate.
        presenter.loadOrder();
    }

    private void initViews() {
        setToolbarTitle(R.string.order_detail);
    }

    /** The refund/cancel row shows only while one of them is offered. */
    private void refreshActions() {
        // Refund and cancel share one parent row. It stays visible while either button is visible
        // and is removed when both are gone.
        View row = (View) mTvRefund.getParent();
        row.setVisibility(mTvRefund.getVisibility() == View.VISIBLE || mTvOrderCancel.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }


    /**
     * ButterKnife binds these five view ids to this single handler, which switches on the clicked
     * id.
     */
    @OnClick({R.id.tv_order_again, R.id.tv_go_to_my_tours,
            R.id.tv_order_cancel, R.id.tv_ticket_detail, R.id.tv_refund
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_again:
                // Rebooking opens the scenic spot detail for the order's product id.
                ScenicSpotDetailActivity.startWithActivity(this, presenter.getOrderBean().prdid);
                break;
            case R.id.tv_go_to_my_tours:
                MyOrderActivity.start(this);
                break;
            case R.id.tv_order_cancel:
                new AlertDialog.Builder(TicketOrderDetailActivity.this)
                        .setMessage(R.string.order_cancel_confirmation)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling happens only after the user confirms, and the work is
                                // handed to presenter.submitOrder.
                                presenter.submitOrder();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            case R.id.tv_ticket_detail:
                // Skips navigation if the order has not been loaded yet.
                if (presenter.getOrderBean() != null) {
                    TicketDetailActivity.start(TicketOrderDetailActivity.this, presenter.buildOrderRequest(), 0, false);
                }
                break;
            case R.id.tv_refund:
                // Request code 547 is matched in onActivityResult. The two constant 1 arguments
                // are passed through unchanged.
                RefundActivity.startRefundWithType(this,
                        presenter.getOrderBean().tourtitle,
                        presenter.getOrderBean().getOrderNo(),
                        presenter.getOrderBean().getPayType(),
                        1, 1,
                        presenter.getOrderBean().getPayPrice(),
                        ModuleType.TICKET,
                        String.valueOf(presenter.getOrderBean().prdid), 547);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a successful payment, OrderEvent code 3 is broadcast and the order is reopened in
        // paid mode. This instance then finishes, so Back does not return to the unpaid view.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            EventBus2.getDefault().post(new OrderEvent(3));
            startPaid(this, orderNo);
            finish();
        } else if (requestCode == 547 && resultCode == RESULT_OK) {
            // After a refund request succeeds, the status is set to REFUNDING locally and the
            // header is redrawn. Refund is hidden, the action row is refreshed, and OrderEvent
            // code 2 is posted.
            presenter.getOrderBean().setStatus(OrderStatus.REFUNDING);
            mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(presenter.getOrderBean().getStatus().getIconResourceId()), null, null, null);
            mTvOrderStatus.setText(presenter.getOrderBean().getStatus().toString());
            mTvRefund.setVisibility(View.GONE);
            refreshActions();
            EventBus2.getDefault().post(new OrderEvent(2));
        }
    }

    /**
     * Maps identity type codes "1" to "4" to localized document names and returns an empty string
     * for any other code. Because this is a Java string switch, a null type throws
     * NullPointerException.
     */
    private String getIdentityTypeName(String type) {
        String typeName = "";
        switch (type) {
            case "1":
                typeName = getResources().getString(R.string.identification_card);
                break;
            case "2":
                typeName = getResources().getString(R.string.passport);
                break;
            case "3":
                typeName = getResources().getString(R.string.HK_macao_passport);
                break;
            case "4":
                typeName = getResources().getString(R.string.taiwan_entry_permit);
                break;
        }
        return typeName;
    }
}
