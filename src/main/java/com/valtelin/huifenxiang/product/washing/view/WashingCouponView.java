/*
 * A coupon card view that inflates its own layout, binds its child views and shows one washing
 * order's title, validity date and status label. `updateCoupon` picks the background, the label
 * text, whether the label is enabled and the date text from the `OrderStatus`, and stores the
 * order number as the title view's tag. Tapping the label reads that tag and the title text back
 * to open `WashingPayCodeActivity`, so `updateCoupon` has to run before any click.
 */
package com.valtelin.huifenxiang.product.washing.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.washing.WashingPayCodeActivity;

import unnamed.OrderStatus;

public class WashingCouponView extends RelativeLayout {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.washing_coupon_root_view)
    RelativeLayout mWashingCouponRootView;

    public WashingCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view as its parent, so its ids become children here;
        // `bind` must come after the inflate because it looks those ids up among the children.
        LayoutInflater.from(context).inflate(R.layout.view_washing_coupon, this, true);
        ButterKnife.bind(this);
    }

    public void updateCoupon(String orderno, String title, String endDate, OrderStatus status, boolean showTapUse) {
        mTvTitle.setText(title);
        // The order number travels as the title view's tag, and `onClick` reads it from there
        // rather than from a field.
        mTvTitle.setTag(orderno);

        // Only `PENDING_USE` gets the valid background and an enabled label; every other listed
        // status disables the label. A status with no case leaves the views as the previous call
        // set them, and a null status throws `NullPointerException` at the switch.
        switch (status) {
            case PENDING_USE:
                mWashingCouponRootView.setBackgroundResource(R.drawable.bg_ticket_valid);
                setTvLabelEnable(true);
                mTvLabel.setText(R.string.click_to_use);
                mTvTime.setText(getContext().getString(R.string.coupon_valid_date, endDate));
                break;
            case PENDING_PAY:
                mWashingCouponRootView.setBackgroundResource(R.drawable.bg_ticket_invalid);
                setTvLabelEnable(false);
                mTvLabel.setText(R.string.pending_pay);
                mTvTime.setText(getContext().getString(R.string.coupon_valid_date, endDate));
                break;
            case COMPLETED:
                mWashingCouponRootView.setBackgroundResource(R.drawable.bg_ticket_invalid);
                setTvLabelEnable(false);
                mTvLabel.setText(R.string.used);
                mTvTime.setText(getContext().getString(R.string.coupon_valid_date, endDate));
                break;
            case CLOSED_NOT_PAID:
                mWashingCouponRootView.setBackgroundResource(R.drawable.bg_ticket_invalid);
                setTvLabelEnable(false);
                mTvLabel.setText(R.string.invalid);
                mTvTime.setText(getContext().getString(R.string.coupon_valid_date, endDate));
                // `CLOSED_NOT_PAID` is the only status that hides the date line.
                mTvTime.setVisibility(GONE);
                break;
            case CLOSED_PAID:
                mWashingCouponRootView.setBackgroundResource(R.drawable.bg_ticket_invalid);
                setTvLabelEnable(false);
                mTvLabel.setText(R.string.invalid);
                // The refund state is appended to the date, e.g. the valid-date text, then " | ",
                // then the refunded string.
                mTvTime.setText(getContext().getString(R.string.coupon_valid_date, endDate) + " | " + getResources().getString(R.string.refunded));
                break;
            case REFUNDING:
                mWashingCouponRootView.setBackgroundResource(R.drawable.bg_ticket_invalid);
                setTvLabelEnable(false);
                mTvLabel.setText(R.string.invalid);
                mTvTime.setText(getContext().getString(R.string.coupon_valid_date, endDate) + " | " + getResources().getString(R.string.refunding));
                break;
        }
    }

    /**
     * A disabled view does not deliver click events, so this is what limits `onClick` to coupons
     * in `PENDING_USE`.
     */
    private void setTvLabelEnable(boolean enable) {
        mTvLabel.setEnabled(enable);
    }

    /**
     * The context is cast to `Activity`, so this view has to be inflated with an `Activity`
     * context.
     */
    @OnClick(R.id.tv_label)
    public void onClick() {
        WashingPayCodeActivity.start((Activity) WashingCouponView.this.getContext(),
                mTvTitle.getTag().toString(),
                mTvTitle.getText().toString());
    }
}
