/*
 * Shows a movie order built from an already locked seat selection and sends the user on to
 * payment. The static start checks its arguments and passes them as intent extras; onCreate reads
 * them back, then bindData fills the views, starts the pay countdown and wires the submit and
 * discount listeners. On submit, a logged-in user triggers the presenter's createOrder.
 * getSubOrderBody and produce build the request from the intent data, the discount view and the
 * pay bar, and onOrderCreated or showPayFailDialog end the loading state. Payment opens with
 * request code 11, and its result closes this screen with RESULT_OK, while leaving by the back key
 * or toolbar back first asks for confirmation.
 */
package com.valtelin.huifenxiang.product.movie;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.DiscountView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.movie.view.MovieOrderSummaryView;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CenterDialog;
import unnamed.CommonUtils;
import unnamed.ModuleType;
import unnamed.OrderResult;
import unnamed.PayRequest;
import unnamed.Producer;
import unnamed.Seat;
import unnamed.SessionManager;
import unnamed.ShowBooking;
import unnamed.SubOrderContract;
import unnamed.SubOrderPresenter3;
import unnamed.TicketOrder;
import unnamed.TicketOrderDetail;

/**
 * 订单提交页
 */
public class MovieSubOrderActivity extends MvpToolBarActivity<SubOrderPresenter3>
        implements Producer,SubOrderContract.SubOrderView {

    @BindView(R.id.tv_film_name)
    TextView mTvFilmName;                   //电影名称
    @BindView(R.id.movie_order_summary)
    MovieOrderSummaryView mMovieOrderSummary;//电影信息
    @BindView(R.id.lte_price)
    LeftTextEdit mLtePrice;                 //电影单价
    @BindView(R.id.lte_phone)
    LeftTextEdit mLtePhone;                 //手机号
    @BindView(R.id.discount_view)
    DiscountView mDiscountView;
    @BindView(R.id.sov_pay)
    SubOrderBar mSovPay;                    //立即购票

    /**
     * Supplies the login check on submit and the account string used both as the displayed and the
     * submitted phone.
     */
    private SessionManager accountManager;

    /**
     * These three hold the intent extras from onCreate; bindData and produce dereference them
     * without null checks.
     */
    ShowBooking lockSeatsBody;
    TicketOrderDetail lockSeatsResult;
    ArrayList<Seat> seatList;

    public  static void start(Activity activity, String showtime, ShowBooking lockSeatsBody,
                              TicketOrderDetail lockSeatsResult,
                              ArrayList<Seat> seatList, int requestCode){

        // Any missing or empty value makes start return silently, so the screen never opens and
        // the caller gets no result.
        if (lockSeatsBody == null
                || lockSeatsResult == null
                || seatList == null
                || seatList.size() < 0
                || TextUtils.isEmpty(lockSeatsBody.getShowid())
                || TextUtils.isEmpty(lockSeatsBody.getPrice())
                || TextUtils.isEmpty(lockSeatsResult.getFilmName())
                || TextUtils.isEmpty(lockSeatsResult.getShowDate())
                || TextUtils.isEmpty(lockSeatsResult.getShowTime())
                || TextUtils.isEmpty(lockSeatsResult.getCinemaName())
                || TextUtils.isEmpty(lockSeatsResult.getHallName())){
            return;
        }

        // These extra keys must match the ones read in onCreate, bindData and produce.
        Intent intent = new Intent(activity, MovieSubOrderActivity.class);
        intent.putExtra("showtime",showtime);
        intent.putExtra("lockSeatsBody",lockSeatsBody);
        intent.putExtra("lockSeatsResult",lockSeatsResult);
        intent.putParcelableArrayListExtra("seatList", seatList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_movie_sub_order);

        accountManager = SessionManager.getInstance(this);

        // Must be read before bindData, which uses all three.
        lockSeatsBody = getIntent().getParcelableExtra("lockSeatsBody");
        lockSeatsResult = getIntent().getParcelableExtra("lockSeatsResult");
        seatList = getIntent().getParcelableArrayListExtra("seatList");

        bindData();
    }



    private void bindData(){
        mTvFilmName.setText(lockSeatsResult.getFilmName());

        // The showtime is only read from the intent here and is not kept in a field.
        String showtime = getIntent().getStringExtra("showtime");
        mMovieOrderSummary.setSummary("",lockSeatsResult.getShowDate(),showtime, lockSeatsResult.getLanguage(),
                lockSeatsResult.getShowType(), lockSeatsResult.getCinemaName(),
                lockSeatsResult.getHallName(), seatList);
        mLtePhone.setText(accountManager.getAccount());
        // start guarantees the price is non-empty, but Float.parseFloat still throws on a
        // non-numeric string.
        mLtePrice.setText(getResources().getString(R.string.price,
                CommonUtils.formatPrice(Float.parseFloat(lockSeatsBody.getPrice()))));
        mSovPay.setPrice(Float.parseFloat(lockSeatsBody.getPrice()));
        // An empty payTime passes 0. When the countdown ends, the bar is hidden, so the order can
        // no longer be submitted.
        mSovPay.startCountdown(TextUtils.isEmpty(lockSeatsResult.getPayTime())
                        ?0:Integer.parseInt(lockSeatsResult.getPayTime()),
                new SubOrderBar.CountdownListener() {
                    @Override
                    public void onCountdownFinished() {
                        mSovPay.setVisibility(View.GONE);
                    }
                });
        mSovPay.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
            @Override
            public void onSubmitClicked() {
                // Without a login the user goes to the login screen and no order is created.
                if (accountManager.isLogin()){
                    presenter.createOrder();
                    showLoading();
                }else {
                    navigateToLogin();
                }
            }
        });
        // The pay bar listens to discount changes, which is how getPayPrice later reflects the
        // chosen red packet or voucher.
        mDiscountView.setDiscountChangedListener(mSovPay);
        // A price of "35.5" becomes 35.5, and an empty price becomes 0.
        mDiscountView.setDiscount(ModuleType.MOVIE, lockSeatsBody.getShowid(),
                lockSeatsResult.getClsId(), TextUtils.isEmpty(lockSeatsBody.getPrice())
                        ?0:Double.parseDouble(lockSeatsBody.getPrice()) );
    }

    private void navigateToLogin(){
        LoginActivity.startForResult(this);
    }

    @Override
    public void createPresenter() {
        presenter = new SubOrderPresenter3();
    }

    @Override
    public PayRequest getSubOrderBody() {
        // The pay price comes from the bar after discounts, not from the listed unit price.
        PayRequest subOrderBody = new PayRequest<>(ModuleType.MOVIE);
        subOrderBody.setParas(produce());

        subOrderBody.setRedpacket(mDiscountView.getRedPacket());
        subOrderBody.setPayprice(String.valueOf(mSovPay.getPayPrice()));
        subOrderBody.setVouchers(mDiscountView.getVoucher());
        return subOrderBody;
    }

    @Override
    public Object produce() {
        TicketOrder params = new TicketOrder();
        params.setShowId(lockSeatsBody.getShowid());
        // The seats are read again from the intent rather than taken from the seatList field.
        List<Seat> seatList = getIntent().getParcelableArrayListExtra("seatList");
        // join the seat names with commas
        String seats = "";
        // For seats "A1" and "A2" the loop builds ",A1,A2", and substring(1) drops the leading
        // comma to give "A1,A2". An empty list leaves "" and skips the substring.
        for (int i = 0; seatList != null && i < seatList.size(); i++) {
            seats =  seats + "," + seatList.get(i).getSeatName();
        }
        if (!(TextUtils.isEmpty(seats)))
        seats = seats.substring(1);
        params.setSeats(seats);
        // The phone is the session account, not whatever text is in mLtePhone.
        params.setPhone(accountManager.getAccount());
        params.setOrderNo(lockSeatsResult.getOrderNo());
        return params;
    }

    @Override
    public void onOrderCreated(OrderResult result) {
        hideLoading();
        // Request code 11 is the one onActivityResult waits for.
        PayActivity.start(this, result.getOrderNo(), mSovPay.getCount(), mSovPay.getPayPrice(), ModuleType.MOVIE, null, 11);
    }

    @Override
    public void showPayFailDialog(String msg) {
        // The close icon is hidden, so tv_btn is the only way to dismiss the dialog.
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_buy_success, 0.85f);
        ((ImageView)dialog.findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_pay_fail);
        ((TextView)dialog.findViewById(R.id.tv_message_title)).setText(R.string.sub_order_failed);
        TextView msgView = ((TextView)dialog.findViewById(R.id.tv_message_msg));
        msgView.setText(msg);
        dialog.findViewById(R.id.iv_close).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        hideLoading();
    }

    public void showCancelDialog(){
        // "Continue to pay" has no listener and only closes the dialog; "back" finishes the
        // screen.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(R.string.msg_movie_order_cancel)
                .setPositiveButton(R.string.continue_to_pay, null)
                .setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Returning true consumes the back key, so the screen stays open until the dialog's back
        // button is chosen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void back(){
        showCancelDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from payment finishes this screen with RESULT_OK. The paid order detail opens
        // only when payment returns RESULT_OK with data.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK && data != null) {
                String orderNo = data.getStringExtra("order_no");
                MovieOrderDetailActivity.startWithPaid(this, orderNo);
            }
            setResult(RESULT_OK);
            finish();
        }
    }

}
