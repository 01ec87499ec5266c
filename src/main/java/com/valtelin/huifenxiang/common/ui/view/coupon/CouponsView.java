/*
 * Lists coupons vertically with one-pixel dividers between rows, using CouponAdapter for the rows.
 * Tapping a row other than the first opens a QrCodeDialog for that coupon's QR code.
 */
package com.valtelin.huifenxiang.common.ui.view.coupon;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.Coupon;
import unnamed.CouponAdapter;
import unnamed.CouponStatus;
import unnamed.QrCodeDialog;

/**
 * 优惠券的子项布局
 */
public class CouponsView extends LinearListView implements LinearListView.OnItemClickListener {

    private List<Coupon> coupons;
    private CouponStatus status;

    public CouponsView(Context context, CouponStatus status, List<Coupon> coupons, float unitPrice) {
        super(context);
        setShowDividers(SHOW_DIVIDER_MIDDLE );
        setDividerDrawable(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
        setDividerThickness(1);
        setOrientation(LinearListView.VERTICAL);
        this.status = status;
        this.coupons = coupons;
        // Status, list and unit price go straight to the adapter, and the same list reference is
        // kept in coupons.
        setAdapter(new CouponAdapter(getContext(), this.status, this.coupons, unitPrice));
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // Position 0 is the header row and deliberately does nothing when tapped.
        if (position==0){
            //点击购物车优惠劵子view头部
        }else {
            CouponAdapter couponAdapter = (CouponAdapter) getAdapter();
            final Coupon couponBean = couponAdapter.getItem(position);
            // Coupons without a QR string are ignored, so no empty dialog is shown.
            if ( couponBean != null && !TextUtils.isEmpty(couponBean.getQrcode())) {
                new QrCodeDialog(getContext(),couponBean.getQrcode()).show();
            }
        }
    }

}
