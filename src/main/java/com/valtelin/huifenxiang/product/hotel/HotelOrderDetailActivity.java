/*
 * Shows one hotel order's details and lets the user pay for it, cancel it, or open the hotel, its
 * map location or the order list. TourDetailPresenter drives the screen: it reads the order number
 * and two launch flags from intent extras through getInputText, hasNetwork and isRefreshing, then
 * calls back into the view methods here to fill the status line, hotel card, booking details, deal
 * summary and pay bar. The presenter also holds the loaded order (getTourDetail), which the click
 * handlers and the payment countdown read and change. Payment goes through PayActivity with
 * request code 11, and onActivityResult handles that result.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.OrderDetailDescView;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;
import com.valtelin.huifenxiang.main.ui.activity.MapActivity;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.order.MyOrderActivity;
import com.valtelin.huifenxiang.order.view.OrderDealView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.hotel.view.HotelBookDetailView;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.CenterDialog;
import unnamed.CommonUtils;
import unnamed.EventBus2;
import unnamed.ModuleType;
import unnamed.NamedItem;
import unnamed.OrderEvent;
import unnamed.OrderStatus;
import unnamed.InvoiceInfo;
import unnamed.TourDetailPresenter;
import unnamed.VoucherBean;
import unnamed.WelfareContract;

/**
 * The bound fields are filled by the generated binding class; each presenter callback below writes
 * to one or more of them, so none may run before binding or after unbind.
 */
public class HotelOrderDetailActivity extends MvpToolBarActivity<TourDetailPresenter> implements WelfareContract.WelfareView {
    @BindView(R.id.tv_order_status) TextView          mTvOrderStatus;
    @BindView(R.id.hdv_hotel_detail) OrderDetailDescView mHdvHotelDetail;
    @BindView(R.id.spiv_hotel_address) SuperPrefItemView    mSpivHotelAddress;
    @BindView(R.id.spiv_hotel_phone) SuperPrefItemView    mSpivHotelPhone;
    @BindView(R.id.hbdv_book_detail) HotelBookDetailView  mHbdvBookDetail;
    @BindView(R.id.order_deal_view) OrderDealView        mOrderDealView;
    @BindView(R.id.sov_pay) SubOrderBar            mSovPay;
    @BindView(R.id.ll_address) LinearLayout          mLlAddress;
    @BindView(R.id.ll_root) LinearLayout          mLlRoot;
    @BindView(R.id.ll_btn) LinearLayout          mLlBtn;
    @BindView(R.id.tv_space) TextView              mTvSpace;
    @BindView(R.id.tv_order_cancel) TextView          mTvOrderCancel;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);
        // The presenter starts only after the layout is set. presenter is assigned in
        // createPresenter and must already be set here.
        presenter.init();
    }

    /**
     * Does nothing when orderno is null or empty. NEW_TASK lets a non-Activity context start the
     * screen, and isBuySuccess is not set, so hasNetwork later returns false.
     */
    public static void start(Context context, String orderno) {
        if (!TextUtils.isEmpty(orderno)) {
            Intent intent = new Intent(context, HotelOrderDetailActivity.class);
            intent.putExtra("order_no", orderno);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("loadData",true);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike start, this sets isBuySuccess to true, so hasNetwork returns true and
     * onActivityResult will not reload after a payment. It adds no NEW_TASK flag, and the result
     * goes back to the calling activity under requestCode.
     */
    public static void startForResult(Activity activity,String orderno,int requestCode){
        if (!TextUtils.isEmpty(orderno)) {
            Intent intent = new Intent(activity, HotelOrderDetailActivity.class);
            intent.putExtra("order_no", orderno);
            intent.putExtra("isBuySuccess",true);
            intent.putExtra("loadData",true);
            activity.startActivityForResult(intent,requestCode);
        }

    }

    /**
     * Closes the screen instead of showing anything.
     */
    @Override
    public void showLoading4() {
        finish();
    }

    @Override
    public void showEmpty() {
        showProgress4();
    }

    @Override
    public void createPresenter() {
        presenter = new TourDetailPresenter(this);
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    /**
     * The presenter gets the order number from here; it is null if the activity was opened without
     * the order_no extra.
     */
    @Override
    public String getInputText() {
        return getIntent().getStringExtra("order_no");
    }

    /**
     * Returns the isBuySuccess launch flag, false unless startForResult opened the screen.
     */
    @Override
    public boolean hasNetwork() {
        return getIntent().getBooleanExtra("isBuySuccess",false);
    }

    /**
     * Returns the loadData launch flag; both static launchers set it to true, and any other launch
     * gets false.
     */
    @Override
    public boolean isRefreshing() {
        return getIntent().getBooleanExtra("loadData",false);
    }

    @Override
    public void showMessage(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void onReload() {
        presenter.loadTourDetail();
    }

    @Override
    public void showDetail() {
        showContent();
    }

    /**
     * The int goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE or
     * GONE; the same holds for showPageCount.
     */
    @Override
    public void setCartCount(int visible) {
        mLlBtn.setVisibility(visible);
    }

    @Override
    public void showPageCount(int visible) {
        mLlAddress.setVisibility(visible);
    }

    /**
     * iconRes must be a drawable resource id; it is drawn to the left of the status text.
     */
    @Override
    public void showStatus(int iconRes, String msg) {
        mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(iconRes), null, null, null);
        mTvOrderStatus.setText(msg);
    }

    @Override
    public void dismissProgress() {
        mOrderDealView.showPlaceHolder();
    }

    @Override
    public void showOrderInfo(String tourtitle, String unitprice, String desc, String touraddr, String shopphone) {
        mHdvHotelDetail.setHotelInfo(tourtitle, unitprice, desc);
        mSpivHotelAddress.setPrefLeftText(touraddr);
        mSpivHotelPhone.setPrefLeftText(shopphone);
    }

    @Override
    public void showPageData(List<NamedItem> peoplelist, String phone, String remark, InvoiceInfo invoiceobj) {
        mHbdvBookDetail.bindDetail(peoplelist, phone, remark, invoiceobj);
    }

    @Override
    public void showItemDetail(String orderno, String createtime, int qty, float sumprice, float payprice, VoucherBean vouchers, String redpacket) {
        mOrderDealView.setDealDetail(orderno, createtime, qty, sumprice, payprice, vouchers, redpacket);
    }

    /**
     * Shows a success dialog whose button only dismisses it; the activity stays open.
     */
    @Override
    public void onRefreshComplete() {
        final CenterDialog dialog = new CenterDialog(HotelOrderDetailActivity.this, R.layout.dialog_hotel_buy_success, 0.85f);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reuses the buy-success layout and swaps in the failure icon, title and message. The close
     * icon is hidden, so the button is the way out of the dialog.
     */
    @Override
    public void notifyLogin() {
        final CenterDialog dialog = new CenterDialog(HotelOrderDetailActivity.this, R.layout.dialog_buy_success, 0.85f);
        ((ImageView) dialog.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_pay_fail);
        ((TextView) dialog.findViewById(R.id.tv_message_title)).setText(R.string.hotel_order_failed);
        ((TextView) dialog.findViewById(R.id.tv_message_msg)).setText(R.string.hotel_order_failed_msg);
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
    public void dismissDialog() {
        // Only hides the pay bar; no dialog is involved.
        mSovPay.setVisibility(View.GONE);
    }

    @Override
    public void showError4(String msg) {
        showError2();
    }

    /**
     * Paired with onLoadFinished: this shows the cancel button and drops the spacer's minimum
     * height to 0, and that method does the reverse.
     */
    @Override
    public void hideLoading5() {
        mTvSpace.setMinHeight(0);
        mTvOrderCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Toasts the server message and tells event listeners (OrderEvent 6) before closing this
     * screen.
     */
    @Override
    public void showResponse(BaseResponse httpResult) {
        showError(httpResult.getMsg());
        EventBus2.getDefault().post(new OrderEvent(6));
        finish();
    }

    @Override
    public void onLoadFinished() {
        // Restores a 5 dp minimum height on the spacer while the cancel button is hidden.
        mTvSpace.setMinHeight(CommonUtils.dpToPx(this, 5));
        mTvOrderCancel.setVisibility(View.GONE);
    }

    /**
     * A countdown is only started for countDownTime above 0; for 0 or any negative value the pay
     * bar is just hidden, so an order past its pay window gets no pay button.
     */
    @Override
    public void setProgress(int countDownTime, float price) {
        if (countDownTime > 0) {
            mSovPay.setVisibility(View.VISIBLE);
            mSovPay.startCountdown(countDownTime, new SubOrderBar.CountdownListener() {
                @Override
                public void onCountdownFinished() {
                    // payment window expired: mark the order closed and hide the pay bar
                    presenter.getTourDetail().setOrderStatus(OrderStatus.CLOSED_NOT_PAID);
                    // The status is set to CLOSED_NOT_PAID first and then read back, so the icon
                    // and text show the closed state without a reload.
                    mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(presenter.getTourDetail().getStatus().getIconResourceId()), null, null, null);
                    mTvOrderStatus.setText(presenter.getTourDetail().getStatus().toString());
                    mTvOrderCancel.setVisibility(View.GONE);
                    mSovPay.setVisibility(View.GONE);
                    // OrderEvent 3 is posted here and after a successful payment, so listeners
                    // learn about both changes.
                    EventBus2.getDefault().post(new OrderEvent(3));
                }

            });
            mSovPay.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
                @Override
                public void onSubmitClicked() {
                    // Request code 11 must match the check in onActivityResult, or a finished
                    // payment will not post the event or reload.
                    PayActivity.start(HotelOrderDetailActivity.this, presenter.getTourDetail().getOrderNo(),
                            presenter.getTourDetail().qty, presenter.getTourDetail().getPayAmount(), ModuleType.HOTEL,null,false,11);
                }
            });
            mSovPay.setPrice(price);

        } else {
            mSovPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        CommonUtils.showToast(getApplicationContext(), msg);
    }

    /**
     * Only the ids with a case below do anything here; the binding class sends clicks from every
     * listed id to this method.
     */
    @OnClick({R.id.ll_hotel_desc,R.id.tv_order_again, R.id.tv_go_to_my_tours, R.id.spiv_hotel_address,R.id.spiv_hotel_phone,R.id.sov_pay,R.id.tv_order_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hotel_desc:
                // The description area and the "order again" button (next case) both open the
                // hotel's detail page for today, using the hotel id of the loaded order.
                HotelDetailActivity.startForToday(this,presenter.getTourDetail().hotelid);
                break;

            case R.id.tv_order_again:
                HotelDetailActivity.startForToday(this,presenter.getTourDetail().hotelid);
                break;
            case R.id.tv_go_to_my_tours:
                MyOrderActivity.start(this);
                break;
            case R.id.spiv_hotel_address:
                // Opens the map at the order's coordinates and passes the order address, with null
                // as the fourth argument.
                MapActivity.start(this,presenter.getTourDetail().lat,presenter.getTourDetail().lon,null,presenter.getTourDetail().touraddr);
                break;
            case R.id.tv_order_cancel:
                // Cancelling needs confirmation: only the positive button calls
                // presenter.loadPayment, and the negative button has no listener, so it just
                // closes the dialog.
                new AlertDialog.Builder(this).setMessage(R.string.order_cancel_confirmation)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.loadPayment();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from PayActivity (code 11) is handled. The event is always
        // posted, but data is reloaded only when the screen was not opened through startForResult,
        // since hasNetwork returns that launch flag.
        if(requestCode == 11 && resultCode == RESULT_OK){
            EventBus2.getDefault().post(new OrderEvent(3));
            if(!hasNetwork()){
                loadData();
            }
        }
    }
}
