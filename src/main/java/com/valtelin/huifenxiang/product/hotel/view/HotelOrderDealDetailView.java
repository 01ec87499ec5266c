/*
 * Inflates the order-detail layout into a vertical LinearLayout and binds the order number, order
 * time, payment block, count, total price, paid amount, coupon and voucher rows to fields that
 * other code can fill.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;

public class HotelOrderDealDetailView extends LinearLayout {
    @BindView(R.id.spiv_order_number) SuperPrefItemView mSpivOrderNumber;
    @BindView(R.id.spiv_order_time) SuperPrefItemView mSpivOrderTime;
    @BindView(R.id.ll_pay) LinearLayout mLlPay;
    @BindView(R.id.spiv_count) SuperPrefItemView mSpivCount;
    @BindView(R.id.spiv_total_price) SuperPrefItemView mSpivTotalPrice;
    @BindView(R.id.spiv_actually_pay) SuperPrefItemView mSpivActuallyPay;
    @BindView(R.id.spiv_coupon) SuperPrefItemView mSpivCoupon;
    @BindView(R.id.spiv_voucher) SuperPrefItemView mSpivVoucher;

    public HotelOrderDealDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The orientation decides how the inflated children are stacked, so it is set before the
        // layout is added.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_hotel_order_deal_detail, this, true);
        ButterKnife.bind(this);
    }
}
