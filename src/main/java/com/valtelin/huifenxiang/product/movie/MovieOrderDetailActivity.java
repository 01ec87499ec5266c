/*
 * Shows one movie order, taken by number from the launching intent, and fills its body with a
 * pending-payment, closed or normal layout. onCreate reads the number, shows progress and asks
 * OrderDetailPresenter3 to load. The overrides refresh, onLoggedOut and onTokenExpired each
 * inflate the single ViewStub into a matching inner view class, which fills itself from
 * presenter.getDetail(). In the pending state a pay bar runs a countdown and opens PayActivity. A
 * successful payment result relaunches this screen flagged as paid and posts an OrderEvent, and a
 * session change toasts the message, posts an event and closes the screen.
 */
package com.valtelin.huifenxiang.product.movie;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.SuitShopView;
import com.valtelin.huifenxiang.main.ui.activity.PayActivity;
import com.valtelin.huifenxiang.order.view.SubOrderBar;
import com.valtelin.huifenxiang.product.movie.view.MovieOrderDealView;
import com.valtelin.huifenxiang.product.movie.view.MovieOrderQRView;
import com.valtelin.huifenxiang.product.movie.view.MovieOrderSummaryView;

import unnamed.AccountApi;
import unnamed.BaseResponse;
import unnamed.EventBus2;
import unnamed.MovieTicket;
import unnamed.ModuleType;
import unnamed.OrderDetailPresenter3;
import unnamed.OrderEvent;
import unnamed.OrderStatus;
import unnamed.CommonUtils;

/**
 * 电影订单详情.
 */
public class MovieOrderDetailActivity extends MvpToolBarActivity<OrderDetailPresenter3> implements
        AccountApi.SessionListener {

    /**
     * Read from the intent. onCreate finishes the screen when it is null or empty, so later
     * methods can count on a non-empty value.
     */
    private String orderNo;
    /**
     * A ViewStub can be inflated only once; after that it leaves its parent and a second inflate
     * fails. So at most one of the three status views can be built per instance.
     */
    private ViewStub statusViewStub;
    /**
     * Bottom pay bar, made visible by refresh for pending-payment orders.
     */
    private SubOrderBar mSovPay;
    /**
     * True only when opened through startWithPaid. It decides the toolbar titles set in onCreate
     * and onDetailShown.
     */
    private boolean showPaid;

    public static void start(Context context, String orderNo) {
        // A null or empty number launches nothing, so the screen never opens without an order to
        // load.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        Intent intent = new Intent(context, MovieOrderDetailActivity.class);
        intent.putExtra("orderno", orderNo);
        // NEW_TASK lets callers start the screen from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开订单详情并标记为已支付
     */
    public static void startWithPaid(Activity activity, String orderno) {
        // Unlike start, this needs an Activity and adds no task flag. It also sets showPaid so the
        // title can reflect the payment outcome.
        if (TextUtils.isEmpty(orderno)) {
            return;
        }
        Intent intent = new Intent(activity, MovieOrderDetailActivity.class);
        intent.putExtra("orderno", orderno);
        intent.putExtra("showPaid", true);
        activity.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_order_detail);
        orderNo = getIntent().getStringExtra("orderno");
        // Finishing here, before loadDetail, means no load is started for a missing number.
        if (TextUtils.isEmpty(orderNo)) {
            finish();
            return;
        }
        showPaid = getIntent().getBooleanExtra("showPaid", false);
        // The title is blanked until onDetailShown can tell whether the paid order ended closed.
        if (showPaid) {
            setToolbarTitle("");
        }
        statusViewStub = ((ViewStub) findViewById(R.id.view_stub));
        mSovPay = ((SubOrderBar) findViewById(R.id.sov_pay));
        // Progress stays up until onDetailShown, setToken or clearSession calls showContent.
        showProgress4();
        presenter.loadDetail();
    }

    @Override public void createPresenter() {
        presenter = new OrderDetailPresenter3();
    }

    @Override
    public void onLoggedOut() {
        // Inflates the layout whose view holds the QR and shop sections. The stub is used up after
        // this.
        statusViewStub.setLayoutResource(R.layout.layout_movie_order_normal);
        new NormalStatusView(statusViewStub.inflate());
    }

    @Override
    public void onTokenExpired() {
        // Inflates the closed layout, whose view also prints the status text.
        statusViewStub.setLayoutResource(R.layout.layout_movie_order_closed);
        new ClosedStatusView(statusViewStub.inflate());
    }

    /**
     * 刷新待付款订单
     */
    @Override
    public void refresh() {
        // Only this path shows the pay bar; the other two status paths leave its visibility
        // unchanged.
        mSovPay.setVisibility(View.VISIBLE);
        statusViewStub.setLayoutResource(R.layout.layout_movie_order_pending_pay);
        new PendingPayStatusView(statusViewStub.inflate());
        // setupPayBar reads presenter.getDetail() for the countdown and price, so the detail has
        // to be loaded before refresh runs.
        setupPayBar();
    }

    @Override
    public void onDetailShown() {
        if (showPaid) {
            // Example: when opened with showPaid and the loaded status reports closed, the title
            // becomes order_detail, and any other status gives buy_success. Without showPaid the
            // title is left untouched here.
            if (presenter.getDetail().getStatus().isClosed()) {
                setToolbarTitle(R.string.order_detail);
            } else {
                setToolbarTitle(R.string.buy_success);
            }
        }
        showContent();
    }

    private void setupPayBar() {
        // When the countdown ends, the screen starts a new copy of itself with the same order
        // number and finishes, so the detail is loaded fresh rather than patched in place.
        mSovPay.startCountdown(presenter.getDetail().getCountdown(), new SubOrderBar.CountdownListener() {
            @Override public void onCountdownFinished() {
                //倒计时结束
                MovieOrderDetailActivity.start(MovieOrderDetailActivity.this, orderNo);
                finish();
            }
        });
        mSovPay.setSubOrderClickListener(new SubOrderBar.SubOrderClickListener() {
            @Override public void onSubmitClicked() {
                // Request code 11 is the one onActivityResult checks to detect a finished payment.
                PayActivity.start(
                        MovieOrderDetailActivity.this,
                        orderNo,
                        1,
                        presenter.getDetail().getTotalPrice(),
                        ModuleType.MOVIE,
                        null,
                        false,
                        11);
            }
        });
        mSovPay.setPrice(presenter.getDetail().getTotalPrice());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from request 11 is handled. Other codes and results pass to
        // super alone.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            //支付成功
            MovieOrderDetailActivity.startWithPaid(this, orderNo);
            EventBus2.getDefault().post(new OrderEvent(3));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reveals the content and fills tv_error_text with the error_tips string.
     */
    @Override public void setToken(String msg) {
        showContent();
        TextView tvError = (TextView) findViewById(R.id.tv_error_text);
        tvError.setText(getString(R.string.error_tips));
    }

    /**
     * Same steps as setToken, but with the order_in_processing text.
     */
    @Override public void clearSession() {
        showContent();
        TextView tvError = (TextView) findViewById(R.id.tv_error_text);
        tvError.setText(getString(R.string.order_in_processing));
    }

    @Override public void onReload() {
        presenter.loadDetail();
    }

    @Override public String getOrderNo() {
        return orderNo;
    }

    @Override public String getToken() {
        return App.getToken();
    }

    @Override public void showError(String s) {
        CommonUtils.toast(getApplicationContext(), s);
    }

    /**
     * Any session change ends the screen after toasting the response message and posting an
     * OrderEvent.
     */
    @Override public void onSessionChanged(BaseResponse response) {
        this.showError(response.getMsg());
        EventBus2.getDefault().post(new OrderEvent(6));
        this.finish();
    }

    /**
     * 待付款状态
     */
    public class PendingPayStatusView {
        @BindView(R.id.movie_order_summary)
        MovieOrderSummaryView mMovieOrderSummary;
        @BindView(R.id.movie_order_deal)
        MovieOrderDealView mMovieOrderDeal;
        @BindView(R.id.tv_order_cancel)
        TextView mTvOrderCancel;

        /**
         * Binding has to happen before populateViews, which writes into the bound fields. The
         * returned Unbinder is not kept.
         */
        public PendingPayStatusView(View contentView) {
            ButterKnife.bind(this, contentView);
            populateViews();
        }

        private void populateViews() {
            // Every section reads the same detail object from the presenter, so it must already be
            // loaded when this view is built.
            MovieTicket detailBean = presenter.getDetail();
            mMovieOrderSummary.setSummary(
                    detailBean.getFilmName(),
                    detailBean.getShowdate(),
                    detailBean.getShowtime(),
                    detailBean.getLanguage(),
                    detailBean.getShowtype(),
                    detailBean.getCinemaName(),
                    detailBean.getHallName(),
                    detailBean.getSeatsList());
            // Pay amount and total price go through formatPrice, while the getCpprice and
            // getVoprice values are passed as they are.
            mMovieOrderDeal.setOrderInfo(
                    detailBean.getStatus(),
                    detailBean.getCreateTime(),
                    detailBean.getTicketCode(),
                    detailBean.getPhone(),
                    detailBean.getNum(),
                    CommonUtils.formatPrice(detailBean.getPayAmount()),
                    detailBean.getCpprice(),
                    detailBean.getVoprice(),
                    CommonUtils.formatPrice((detailBean.getTotalPrice())));
            // Cancel is offered only while the order is PENDING_PAY with time left. For example, a
            // countdown of 0 or any other status hides it.
            if (detailBean.getStatus() == OrderStatus.PENDING_PAY && detailBean.getCountdown() > 0) {
                mTvOrderCancel.setVisibility(View.VISIBLE);
            } else {
                mTvOrderCancel.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.tv_order_cancel)
        public void onClick() {
            new AlertDialog.Builder(MovieOrderDetailActivity.this)
                    .setMessage(R.string.order_cancel_confirmation)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            // Confirming calls loadSummary; the negative button only dismisses the
                            // dialog.
                            presenter.loadSummary();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /**
     * 关闭状态
     */
    public class ClosedStatusView {
        @BindView(R.id.movie_order_summary)
        MovieOrderSummaryView mMovieOrderSummary;
        @BindView(R.id.movie_order_deal)
        MovieOrderDealView mMovieOrderDeal;
        @BindView(R.id.tv_movie_close_status)
        TextView mTvCloseStatus;

        public ClosedStatusView(View contentView) {
            // Fields are bound first because populateViews writes the status text into
            // mTvCloseStatus at once.
            ButterKnife.bind(this, contentView);
            populateViews();
        }

        private void populateViews() {
            MovieTicket detailBean = presenter.getDetail();
            // The displayed status text is whatever the status object's toString returns.
            mTvCloseStatus.setText(detailBean.getStatus().toString());
            mMovieOrderSummary.setSummary(
                    detailBean.getFilmName(),
                    detailBean.getShowdate(),
                    detailBean.getShowtime(),
                    detailBean.getLanguage(),
                    detailBean.getShowtype(),
                    detailBean.getCinemaName(),
                    detailBean.getHallName(),
                    detailBean.getSeatsList());
            mMovieOrderDeal.setOrderInfo(
                    detailBean.getStatus(),
                    detailBean.getCreateTime(),
                    detailBean.getTicketCode(),
                    detailBean.getPhone(),
                    detailBean.getNum(),
                    CommonUtils.formatPrice(detailBean.getPayAmount()),
                    detailBean.getCpprice(),
                    detailBean.getVoprice(),
                    CommonUtils.formatPrice((detailBean.getTotalPrice())));
        }
    }

    /**
     * Body for the layout inflated by onLoggedOut. Beyond the summary and deal sections shared
     * with the other views, it fills a QR section and a shop section with the cinema address,
     * phone and coordinates.
     */
    public class NormalStatusView {
        @BindView(R.id.movie_order_summary)
        MovieOrderSummaryView mMovieOrderSummary;
        @BindView(R.id.movie_order_QR)
        MovieOrderQRView mMovieOrderQR;
        @BindView(R.id.suitable_shop_view)
        SuitShopView mSuitableShopView;
        @BindView(R.id.movie_order_deal)
        MovieOrderDealView mMovieOrderDeal;

        public NormalStatusView(View contentView) {
            ButterKnife.bind(this, contentView);
            populateViews();
        }

        private void populateViews() {
            MovieTicket detailBean = presenter.getDetail();

            mMovieOrderSummary.setSummary(
                    detailBean.getFilmName(),
                    detailBean.getShowdate(),
                    detailBean.getShowtime(),
                    detailBean.getLanguage(),
                    detailBean.getShowtype(),
                    detailBean.getCinemaName(),
                    detailBean.getHallName(),
                    detailBean.getSeatsList());
            // The QR section gets the coupon and verify numbers together with the status and the
            // getShowed value.
            mMovieOrderQR.setCouponInfo(
                    detailBean.getCouponNo(),
                    detailBean.getVerifyNo(),
                    detailBean.getStatus(),
                    detailBean.getShowed());
            // The shop view's name style is reset before the cinema's details are written in.
            mSuitableShopView.resetNameStyle();
            mSuitableShopView.setShopInfo(
                    detailBean.getCinemaName(),
                    detailBean.getAddr(),
                    detailBean.getFixphone(),
                    detailBean.getLat(),
                    detailBean.getLon()
                    );
            mMovieOrderDeal.setOrderInfo(
                    detailBean.getStatus(),
                    detailBean.getCreateTime(),
                    detailBean.getTicketCode(),
                    detailBean.getPhone(),
                    detailBean.getNum(),
                    CommonUtils.formatPrice(detailBean.getPayAmount()),
                    detailBean.getCpprice(),
                    detailBean.getVoprice(),
                    CommonUtils.formatPrice((detailBean.getTotalPrice())));
        }
    }
}
