/*
 * Fills a detail header from one CpInfo: shop line, title, current and struck-through original
 * price, optional gift text, a countdown and support tags. setData decides each view's visibility
 * from the response fields. setCountDownListener forwards a listener to the embedded
 * CountDownTimerView.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;

import unnamed.CommonUtils;
import unnamed.ModuleType;
import unnamed.CpInfo;

public class DetailMsgView extends LinearLayout{

    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_interest_title)
    TextView mTvInterestTitle;
    @BindView(R.id.tv_current_price)
    TextView mTvCurrentPrice;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.tv_gift)
    TextView mTvGift;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.count_down_view)
    CountDownTimerView mCountDownView;
    @BindView(R.id.tv_support_appoint)
    TextView mTvSupportAppoint;
    @BindView(R.id.ll_support)
    LinearLayout mLlSupport;
    @BindView(R.id.tv_support_refund_anytime)
    TextView mTvSupportRefundAnytime;
    @BindView(R.id.tv_support_refund_outdate)
    TextView mTvSupportRefundOutdate;

    public DetailMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_detail_msg, this, true);
        ButterKnife.bind(this);
    }

    /**
     * response must be non-null. Views hidden here are never made visible again by this method, so
     * a second call with different data keeps the earlier hiding.
     */
    public void setData(CpInfo response) {
        mTvShopName.setText(getContext().getString(R.string.suitable_shop, response.brandname, response.shopcount));
        mTvInterestTitle.setText(response.cptitle);
        // A zero or negative price hides both the price row and the support row, so neither price
        // nor the support tags appear.
        if(response.cpprice <= 0){
            mLlPrice.setVisibility(GONE);
            mLlSupport.setVisibility(GONE);
        }else{
            SpannableString spann = new SpannableString(getContext().getString(R.string.price, CommonUtils.formatPrice(response.cpprice)));
            // Only the first character of the formatted price gets the 14dip size, because the
            // true argument makes the size density-independent; the rest keeps the TextView's own
            // size.
            spann.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvCurrentPrice.setText(spann);
            if(response.mkprice > 0) {
                mTvOriginalPrice.setText(getContext().getString(R.string.price, CommonUtils.formatPrice(response.mkprice)));
                // setFlags replaces every existing paint flag with only strike-through and
                // anti-alias.
                mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }else{
                mTvOriginalPrice.setVisibility(GONE);
            }
        }
        if(!TextUtils.isEmpty(response.giftdesc)) {
            mTvGift.setVisibility(VISIBLE);
            mTvGift.setText(response.giftdesc);
        }
        // The countdown is set only when the flag equals 1, using sekillretime from the response.
        if(response.cpsekill == 1) {
            mCountDownView.setTime(response.sekillretime);
        }
        if(response.isapm == 0) {
            mTvSupportAppoint.setVisibility(GONE);
        }
        // For the CARE module type the outdate refund tag is hidden and the anytime tag's text is
        // replaced.
        if(ModuleType.intToType(response.functype) == ModuleType.CARE) {
            mTvSupportRefundOutdate.setVisibility(GONE);
            mTvSupportRefundAnytime.setText(R.string.can_not_refund_apm);
        }
    }

    public void setCountDownListener(CountDownTimerView.CountCompletedListener listener) {
        mCountDownView.setCountCompletedListener(listener);
    }
}
