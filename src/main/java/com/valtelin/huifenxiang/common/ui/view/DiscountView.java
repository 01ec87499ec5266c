/*
 * Vertical LinearLayout on an order screen that lets the user pick a discount coupon or a cash
 * coupon and toggle a red-packet deduction, acting as the view side of an OrderCouponPresenter.
 * Callers start loading with setDiscount and push amount changes with setOrderMoney. The presenter
 * calls back through the view-interface methods to fill the two coupon rows and to switch the
 * red-packet area between its loading, error, unavailable and available states. The presenter is
 * attached in onFinishInflate and detached in onDetachedFromWindow. A coupon click opens
 * SelectDiscountActivity, or first retries the load if the presenter reports a failure.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.BaseActivity;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.common.ui.widget.SwitchButton;
import com.valtelin.huifenxiang.main.ui.activity.SelectDiscountActivity;

import unnamed.CommonUtils;
import unnamed.CouponSet;
import unnamed.Callback3;
import unnamed.OrderContract;
import unnamed.ModuleType;
import unnamed.OrderCouponPresenter;
import unnamed.Producer;

public class DiscountView extends LinearLayout implements OrderContract.View2 {
    @BindView(R.id.lte_discount_coupon) LeftTextEdit mLteDiscountCoupon;
    @BindView(R.id.lte_cash_coupon) LeftTextEdit mLteCashCoupon;
    @BindView(R.id.tv_redpacket_available) TextView mTvRedPacketAvailable;
    @BindView(R.id.sb_redpacket) SwitchButton mSbRedPacket;
    @BindView(R.id.tv_error_msg) View mRedPacketErrorView;
    @BindView(R.id.loading_indicator) View mLoadingIndicator;
    /**
     * Created in the constructor, so it already exists when onFinishInflate attaches this view.
     */
    private OrderCouponPresenter presenter;
    /**
     * Coupon row that was clicked while the presenter was in a failed state; it is kept so
     * onDiscountsReloaded can open the matching selector once the retry completes.
     */
    private View pendingClickedView;

    public DiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_discount_coupon, this, true);
        ButterKnife.bind(this);

        // The presenter receives the context as a Producer only when the hosting context
        // implements that interface; otherwise it receives null.
        presenter = new OrderCouponPresenter(context instanceof Producer ? ((Producer) context) : null);
        mSbRedPacket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label colour follows the switch, red while checked and grey while unchecked.
                // The presenter's selection is restored or refreshed to match.
                if (isChecked) {
                    mTvRedPacketAvailable.setTextColor(0xFFF32446);
                    presenter.restoreSelection();
                } else {
                    mTvRedPacketAvailable.setTextColor(0xFFA9A9A9);
                    presenter.refreshSelection();
                }
            }
        });
    }

    public void setDiscount(ModuleType functype, String optid, String shopid, double money) {
        // shopid is passed ahead of optid here, so the order differs from this method's own
        // parameter list.
        presenter.initRequest(functype, shopid, optid, money);
    }

    public void setOrderMoney(double odmoney) {
        presenter.updateOrderMoney(odmoney);
    }

    @OnClick({R.id.lte_discount_coupon, R.id.lte_cash_coupon, R.id.tv_error_msg}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lte_discount_coupon:
                // After a failed load, the click is remembered and a reload is started instead of
                // opening the selector; onDiscountsReloaded opens it later.
                if (presenter.isFailed()) {
                    pendingClickedView = view;
                    presenter.loadDiscounts(true);
                    return;
                }
                openDiscountSelector();//折扣券
                break;
            case R.id.lte_cash_coupon:
                if (presenter.isFailed()) {
                    pendingClickedView = view;
                    presenter.loadDiscounts(true);
                    return;
                }
                openCashCouponSelector();//代金券
                break;
            case R.id.tv_error_msg:
                // The red-packet error view retries with false, whereas the coupon rows pass true.
                presenter.loadDiscounts(false);//红包
                break;
        }
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        presenter.attachView(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView();
    }

    public String getToken() {
        return App.getToken();
    }

    @Override
    public void showAddress(String address) {
        mLteDiscountCoupon.setText(null);
        mLteDiscountCoupon.setHint(address);
    }

    @Override public void showStatus(String status) {
        mLteDiscountCoupon.setText(status);
    }

    @Override public void showMessage(String message) {
        mLteCashCoupon.setText(null);
        mLteCashCoupon.setHint(message);
    }

    @Override public void showPhone(String phone) {
        mLteCashCoupon.setText(phone);
    }

    @Override public void showEmpty() {
        // Unavailable state: the switch is unchecked and disabled, and the label is greyed, set to
        // the no-usable text and shown. The loading indicator is hidden.
        if (mSbRedPacket.isChecked()) {
            mSbRedPacket.setChecked(false);
        }
        mSbRedPacket.setEnabled(false);
        mTvRedPacketAvailable.setTextColor(0xFFA9A9A9);
        mTvRedPacketAvailable.setText(R.string.no_usable);
        if (mTvRedPacketAvailable.getVisibility() == View.GONE) {
            mTvRedPacketAvailable.setVisibility(View.VISIBLE);
        }
        if (mSbRedPacket.getVisibility() == View.GONE) {
            mSbRedPacket.setVisibility(View.VISIBLE);
        }

        if (mLoadingIndicator.getVisibility() == View.VISIBLE) {
            mLoadingIndicator.setVisibility(View.GONE);
        }
    }

    @Override public void showToast(String message) {
        // Counterpart of showEmpty: the switch is checked and enabled, and the label turns red and
        // shows the given message.
        if (!mSbRedPacket.isChecked()) {
            mSbRedPacket.setChecked(true);
        }
        mTvRedPacketAvailable.setTextColor(0xFFF32446);
        mTvRedPacketAvailable.setText(message);
        mSbRedPacket.setEnabled(true);
        if (mTvRedPacketAvailable.getVisibility() == View.GONE) {
            mTvRedPacketAvailable.setVisibility(View.VISIBLE);
        }
        if (mSbRedPacket.getVisibility() == View.GONE) {
            mSbRedPacket.setVisibility(View.VISIBLE);
        }

        if (mLoadingIndicator.getVisibility() == View.VISIBLE) {
            mLoadingIndicator.setVisibility(View.GONE);
        }
    }


    @Override public void showContent() {
        // Error state for the red packet: the retry view is shown, and the label, switch and
        // loading indicator are hidden.
        mRedPacketErrorView.setVisibility(View.VISIBLE);
        if (mTvRedPacketAvailable.getVisibility() == View.VISIBLE) {
            mTvRedPacketAvailable.setVisibility(View.GONE);
        }
        if (mSbRedPacket.getVisibility() == View.VISIBLE) {
            mSbRedPacket.setVisibility(View.GONE);
        }

        if (mLoadingIndicator.getVisibility() == View.VISIBLE) {
            mLoadingIndicator.setVisibility(View.GONE);
        }
    }

    @Override public void showRedPacketLoading() {
        // Loading state hides every other red-packet child, so only the indicator remains visible.
        mLoadingIndicator.setVisibility(View.VISIBLE);
        if (mTvRedPacketAvailable.getVisibility() == View.VISIBLE) {
            mTvRedPacketAvailable.setVisibility(View.GONE);
        }
        if (mSbRedPacket.getVisibility() == View.VISIBLE) {
            mSbRedPacket.setVisibility(View.GONE);
        }
        if (mRedPacketErrorView.getVisibility() == View.VISIBLE) {
            mRedPacketErrorView.setVisibility(View.GONE);
        }
    }

    // Opens the selector whose click triggered the reload
    @Override public void onDiscountsReloaded() {
        // Does nothing when no coupon click is pending.
        if (pendingClickedView != null) {
            switch (pendingClickedView.getId()) {
                case R.id.lte_discount_coupon:
                    openDiscountSelector();//折扣券
                    break;
                case R.id.lte_cash_coupon:
                    openCashCouponSelector();//代金券
                    break;
            }
        }
    }

    private void openDiscountSelector() {
        // The literal 1 here and 2 in openCashCouponSelector tell the two SelectDiscountActivity
        // calls apart. Each call also passes its own voucher lists together with the shared left
        // money, request id and voucher id.
        SelectDiscountActivity.start(((Activity) getContext()),
                presenter.getAvailableVouchers(),
                presenter.getSelectedVoucher(), //折扣券
                1,
                presenter.getLeftMoney(),
                presenter.getRequestId(),
                presenter.getVoucherId());
    }

    private void openCashCouponSelector() {
        SelectDiscountActivity.start(((Activity) getContext()),
                presenter.getSelectableVouchers(),
                presenter.getVoucherList(),
                2,
                presenter.getLeftMoney(),
                presenter.getRequestId(),
                presenter.getVoucherId());
    }

    /**
     * Both getters read directly from the presenter's current state.
     */
    public CouponSet getVoucher() {
        return presenter.getVoucher();
    }


    public double getRedPacket() {
        return presenter.getRedPacket();
    }

    @Override public void showError(String message) {
        // Errors go to a toast rather than into the red-packet area.
        CommonUtils.showToast(getContext(), message);
    }

    /**
     * These three methods cast the context to BaseActivity, so a host of any other type throws
     * ClassCastException.
     */
    @Override public void showLoading() {
        ((BaseActivity) getContext()).showLoading();
    }

    @Override public void setRefreshing(boolean pullToRefresh) {
        ((BaseActivity) getContext()).setRefreshing(pullToRefresh);
    }

    @Override public void hideLoading() {
        ((BaseActivity) getContext()).hideLoading();
    }

    /**
     * The callback is stored by the presenter, which decides when it fires.
     */
    public void setDiscountChangedListener(Callback3 callback) {
        presenter.registerStates(callback);
    }
}
