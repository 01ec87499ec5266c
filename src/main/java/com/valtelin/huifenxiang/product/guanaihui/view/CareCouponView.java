/*
 * Shows one care coupon: a status line with a count, a date or refund amount line, and the coupon
 * number and password. setCoupon is the single entry point; it hands the two header lines to
 * updateStatusView by status, then styles and fills the number and password fields. The view
 * inflates its own layout and binds its fields in its only constructor, the two-argument one used
 * when inflating from XML.
 */
package com.valtelin.huifenxiang.product.guanaihui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import unnamed.Coupon;
import unnamed.CouponStatus;
import unnamed.CommonUtils;

/**
 * 关爱汇券视图
 */

public class CareCouponView extends LinearLayout {


    @BindView(R.id.tv_coupon_type) TextView mTvCouponType;
    @BindView(R.id.tv_coupon_time) TextView mTvCouponTime;
    @BindView(R.id.lte_coupon_no) LeftTextEdit mLteCouponNo;
    @BindView(R.id.lte_coupon_word) LeftTextEdit mLteCouponWord;

    /**
     * attachToRoot is true so the layout's views become children of this LinearLayout;
     * ButterKnife.bind must run after inflation or the required lookups fail.
     */
    public CareCouponView(Context context, AttributeSet attrs){
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_care_coupon, this, true);
        ButterKnife.bind(this);
    }

    /**
     * price is only shown for the two refund statuses; the other statuses ignore it.
     */
    public void setCoupon(Coupon couponBean, float price){
        updateStatusView(couponBean.getCouponStatus(), couponBean.getCptime(), price);
        // Compares the status's position in the CouponStatus declaration: the third constant
        // onward gets grey, struck-through number and password, the first two stay red. Reordering
        // the enum changes which coupons are struck through.
        if (couponBean.getCouponStatus().ordinal() >= 2){
            mLteCouponNo.setTextColor(getContext().getResources().getColor(R.color.interest_menu_text_color));
            // setFlags replaces all paint flags, so anti-aliasing is passed again alongside
            // strike-through.
            mLteCouponNo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
            mLteCouponWord.setTextColor(getContext().getResources().getColor(R.color.interest_menu_text_color));
            mLteCouponWord.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        } else {
            mLteCouponNo.setTextColor(getContext().getResources().getColor(R.color.red_color));
            // Resetting to anti-alias only removes any strike-through left from an earlier
            // setCoupon call on this view.
            mLteCouponNo.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            mLteCouponWord.setTextColor(getContext().getResources().getColor(R.color.red_color));
            mLteCouponWord.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        mLteCouponNo.setText(couponBean.getCouponno());
        mLteCouponWord.setText(couponBean.getCouponpw());
    }

    private void updateStatusView(CouponStatus couponStatus, String cptime, float price){
        // Every case shows a count of 1 with its status label; a status not listed here leaves
        // both lines as they were.
        switch (couponStatus){
            case UNUSE:
                mTvCouponType.setText(getContext().getString(R.string.coupon_type_count,getContext().getString(R.string.pending_use), 1));
                mTvCouponTime.setText(getContext().getString(R.string.coupon_valid_date, cptime));
                break;
            case PENDING_PAY:
                mTvCouponType.setText(getContext().getString(R.string.coupon_type_count,getContext().getString(R.string.pending_pay), 1));
                mTvCouponTime.setText(getContext().getString(R.string.coupon_valid_date, cptime));
                break;
            // Used coupons show the use date string instead of the validity date.
            case USED:
                mTvCouponType.setText(getContext().getString(R.string.coupon_type_count,getContext().getString(R.string.used), 1));
                mTvCouponTime.setText(getContext().getString(R.string.coupon_used_date, cptime));
                break;
            case OUT_DATE:
                mTvCouponType.setText(getContext().getString(R.string.coupon_type_count,getContext().getString(R.string.out_of_date), 1));
                mTvCouponTime.setText(getContext().getString(R.string.coupon_valid_date, cptime));
                break;
            // Refund states replace the date with the formatted price in red; only these two cases
            // set the time line's colour.
            case REFUNDED:
                mTvCouponType.setText(getContext().getString(R.string.coupon_type_count,getContext().getString(R.string.refunded), 1));
                mTvCouponTime.setTextColor(getContext().getResources().getColor(R.color.red_color));
                mTvCouponTime.setText(getContext().getString(R.string.price, CommonUtils.formatPrice(price)));
                break;
            case REFUNDING:
                mTvCouponType.setText(getContext().getString(R.string.coupon_type_count,getContext().getString(R.string.refunding), 1));
                mTvCouponTime.setTextColor(getContext().getResources().getColor(R.color.red_color));
                mTvCouponTime.setText(getContext().getString(R.string.price, CommonUtils.formatPrice(price)));
                break;
        }
    }

}
