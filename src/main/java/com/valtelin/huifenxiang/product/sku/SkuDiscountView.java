/*
 * Shows an order form's discount section: two coupon rows, a red-packet row with a switch, and a
 * gold deduction row, all driven by a DiscountPresenter. The presenter is built in the
 * constructor, attached with this as its CouponContract.View after inflation, and detached when
 * the view leaves the window. loadDiscounts hands it the cart, and it calls back the show and hide
 * methods here to update the rows. The red-packet row switches between three looks: amount with
 * switch, error message, and loading indicator.
 */
package com.valtelin.huifenxiang.product.sku;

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

import java.util.List;

import unnamed.CartItemBean;
import unnamed.CommonUtils;
import unnamed.CouponContract;
import unnamed.CouponSet;
import unnamed.DataView;
import unnamed.Callback3;
import unnamed.DiscountPresenter;
import unnamed.ModuleType;

public class SkuDiscountView extends LinearLayout implements CouponContract.View  {
    @BindView(R.id.lte_discount_coupon)
    LeftTextEdit mLteDiscountCoupon;
    @BindView(R.id.lte_cash_coupon)
    LeftTextEdit mLteCashCoupon;
    @BindView(R.id.tv_redpacket_available)
    TextView mTvRedPacketAvailable;
    @BindView(R.id.sb_redpacket)
    SwitchButton mSbRedPacket;
    @BindView(R.id.tv_error_msg)
    View mRedPacketErrorView;
    @BindView(R.id.loading_indicator)
    View mLoadingIndicator;
    @BindView(R.id.ll_gold)
    LinearLayout mLlgold;
    @BindView(R.id.lte_gold)
    LeftTextEdit mLteGold;

    // coupon view clicked while loading had failed; its selector opens once data is reloaded
    private View pendingCouponView;
    /**
     * Created in the constructor; every method except destroy uses it without a null check.
     */
    private DiscountPresenter presenter;

    public SkuDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_discount_coupon, this, true);
        ButterKnife.bind(this);
        // The presenter gets the hosting context as its DataView when the context implements one,
        // and null otherwise.
        DataView dataView = context instanceof DataView ? (DataView) context : null;

        presenter = new DiscountPresenter(dataView);
        // Fires only on changes that raise an event; setCheckedNoEvent elsewhere changes the
        // switch without reaching the presenter.
        mSbRedPacket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {

                // Checking calls retry and unchecking calls forceReload, so every user toggle
                // makes the presenter act.
                if(checked) {
                    presenter.retry();
                } else {
                    presenter.forceReload();
                }
            }
        });
    }


    public void destroy() {
        // Asks the presenter to loadData when one exists; nothing is released or detached here.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @OnClick({R.id.lte_discount_coupon,R.id.lte_cash_coupon,R.id.tv_error_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lte_discount_coupon:
                // Example: tapping the discount row after a failed load stores the row, calls
                // refresh(true) and does not open the selector; showProgress opens it later when
                // the presenter calls back.
                if(presenter.isFailed()) {
                    pendingCouponView = view;
                    presenter.refresh(true);
                    break;
                }
                openDiscountSelector();
                break;
            case R.id.lte_cash_coupon:
                if(presenter.isFailed()) {
                    pendingCouponView = view;
                    presenter.refresh(true);
                    break;
                }
                openCashSelector();
                break;
            case R.id.tv_error_msg:
                // Tapping the error message retries with refresh(false) and stores no pending row,
                // so no selector opens afterwards.
                presenter.refresh(false);
                break;
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Pairs with detachView in onDetachedFromWindow; presenter callbacks between these two
        // points land on this view.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView();
    }


    public void loadDiscounts(ModuleType moduleType, List<CartItemBean> codes) {
        presenter.prepareCart(moduleType, codes);
    }

    public String getToken() {
        return App.getToken();
    }

    @Override
    public boolean isActive() {
        return mSbRedPacket.isChecked();
    }

    @Override
    public void showMessage(String error) {
        // Clearing the text lets the hint show the error. showMessage and showSuccess drive the
        // discount row; showToast and showTitle drive the cash row.
        mLteDiscountCoupon.setText(null);
        mLteDiscountCoupon.setHint(error);
    }

    @Override
    public void showSuccess(String content) {
        mLteDiscountCoupon.setText(content);
    }

    @Override
    public void showToast(String error) {
        mLteCashCoupon.setText(null);
        mLteCashCoupon.setHint(error);
    }

    @Override
    public void showTitle(String content) {
        mLteCashCoupon.setText(content);
    }

    @Override
    public void finishView() {
        // Unchecking without an event keeps the presenter from being asked to reload while the row
        // is marked unusable; the switch is then disabled and the label turns grey.
        if(mSbRedPacket.isChecked()) {
            mSbRedPacket.setCheckedNoEvent(false);
        }
        mSbRedPacket.setEnabled(false);
        mTvRedPacketAvailable.setTextColor(0xFFA9A9A9);
        mTvRedPacketAvailable.setText(R.string.no_usable);

        if(mTvRedPacketAvailable.getVisibility() == GONE) {
            mTvRedPacketAvailable.setVisibility(VISIBLE);
        }
        if(mSbRedPacket.getVisibility() == GONE) {
            mSbRedPacket.setVisibility(VISIBLE);
        }
        if(mLoadingIndicator.getVisibility() == VISIBLE) {
            mLoadingIndicator.setVisibility(GONE);
        }
    }

    @Override
    public void showRedPacketAmount(String redPacket) {
        // Example: redPacket "5" shows red "-¥ 5" when the switch is on and grey "¥5" when it is
        // off; the switch is enabled in both cases.
        if(mSbRedPacket.isChecked()) {
            mTvRedPacketAvailable.setTextColor(0xFFF32446);
            mTvRedPacketAvailable.setText("-¥ " + redPacket);
        } else {
            mTvRedPacketAvailable.setTextColor(0xFFA9A9A9);
            mTvRedPacketAvailable.setText("¥" + redPacket);
        }
        mSbRedPacket.setEnabled(true);

        if(mTvRedPacketAvailable.getVisibility() == GONE) {
            mTvRedPacketAvailable.setVisibility(VISIBLE);
        }
        if(mSbRedPacket.getVisibility() == GONE) {
            mSbRedPacket.setVisibility(VISIBLE);
        }
        if(mLoadingIndicator.getVisibility() == VISIBLE) {
            mLoadingIndicator.setVisibility(GONE);
        }
    }

    @Override
    public void refresh() {
        // Error look: shows the error view and hides the label, the switch and the loading
        // indicator.
        mRedPacketErrorView.setVisibility(VISIBLE);

        if(mTvRedPacketAvailable.getVisibility() == VISIBLE) {
            mTvRedPacketAvailable.setVisibility(GONE);
        }

        if(mSbRedPacket.getVisibility() == VISIBLE) {
            mSbRedPacket.setVisibility(GONE);
        }

        if(mLoadingIndicator.getVisibility() == VISIBLE) {
            mLoadingIndicator.setVisibility(GONE);
        }
    }

    @Override
    public void hideProgress() {
        // Loading look: shows the indicator and hides the label, the switch and the error view.
        mLoadingIndicator.setVisibility(VISIBLE);

        if(mTvRedPacketAvailable.getVisibility() == VISIBLE) {
            mTvRedPacketAvailable.setVisibility(GONE);
        }

        if(mSbRedPacket.getVisibility() == VISIBLE) {
            mSbRedPacket.setVisibility(GONE);
        }

        if(mRedPacketErrorView.getVisibility() == VISIBLE) {
            mRedPacketErrorView.setVisibility(GONE);
        }
    }


    public void checkRedPacket() {
        // Turns the switch on silently, so neither retry nor forceReload is called.
        mSbRedPacket.setCheckedNoEvent(true);

    }

    @Override
    public void showEmpty() {
        // Inverts the switch silently: checked becomes unchecked and the reverse, with no
        // presenter call.
        mSbRedPacket.setCheckedNoEvent(!mSbRedPacket.isChecked());
    }

    @Override
    public void showStatus(int content) {
            // Example: content 20 makes the gold row visible with the text "-20".
            mLlgold.setVisibility(VISIBLE);
            mLteGold.setText("-"+ String.valueOf(content));
    }

    @Override
    public void showProgress() {

        // Uses the row that onClick saved after a failed load, opens that row's selector, then
        // clears it so later callbacks open nothing.
        if(pendingCouponView != null) {
            switch(pendingCouponView.getId()) {
                case R.id.lte_discount_coupon:
                    openDiscountSelector();
                    break;
                case R.id.lte_cash_coupon:
                    openCashSelector();
                    break;
            }
            pendingCouponView = null;
        }

    }

    private void openDiscountSelector() {
        // getContext must be an Activity here. The discount and cash selectors differ only in
        // their coupon lists and the int argument, 1 versus 2.
        SelectDiscountActivity.start((Activity) getContext(),
                presenter.getOrderCoupons(),
                presenter.getSelectedCoupon(),
                1,
                0.0,
                null,
                "sku_merge"
        );
    }

    private void openCashSelector() {
        SelectDiscountActivity.start((Activity) getContext(),
                presenter.getCashCoupons(),
                presenter.getSelectedCashCoupons(),
                2,
                0.0,
                null,
                "sku_merge"
        );
    }


    public CouponSet getVoucher() {
        return presenter.getVoucher();
    }

    public double getRedPacket() {
        return presenter.getRedPacket();
    }

    @Override
    public void showError(String error) {
        CommonUtils.toast(getContext(), error);
    }

    /**
     * These three loading methods forward to the hosting BaseActivity and throw ClassCastException
     * if the view's context is not one.
     */
    @Override
    public void showLoading() {
        ((BaseActivity) getContext()).showLoading();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        ((BaseActivity) getContext()).setRefreshing(refreshing);
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) getContext()).hideLoading();
    }


    public void setDiscountChangedListener(Callback3 callback) {
        // The callback is registered on the presenter, so discount changes are reported from there
        // rather than from this view.
        presenter.register(callback);
    }


}
