/*
 * Binds one Brand to a JD list grid cell: cover image, title, price, a direct-selling mark and a
 * discount row. View fields are injected by ButterKnife in the constructor, and setData casts the
 * untyped item and passes it to bindData.
 */
package com.valtelin.huifenxiang.product.jd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import unnamed.Brand;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;

public class JDListHolder extends BaseViewHolder {
    @Override
    public void setData(Object data) {

        // The cast throws ClassCastException if the adapter passes anything but a Brand.
        bindData((Brand) data);
    }

    @BindView(R.id.sdv_jd_cover)
    SimpleDraweeView mSdvJdCover;
    @BindView(R.id.iv_direct_selling)
    ImageView mIvDirectSelling;
    @BindView(R.id.iv_discount)
    ImageView mIvDiscount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.discount_money)
    TextView mDiscountMoney;
    @BindView(R.id.ll_discount_content)
    LinearLayout mLlDiscountContent;

    public JDListHolder(ViewGroup parent) {
        super(parent, R.layout.item_jd_list);
        // Binding has to run after super inflates item_jd_list, because itemView is the root that
        // the fields are looked up in.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Brand brand) {
        // A null Brand leaves the views showing whatever the recycled cell displayed before.
        if (brand != null) {
            mSdvJdCover.setImageURI(CommonUtils.formatImageUrl(brand.getCover()));
            mTvTitle.setText(brand.getTitle());
            mTvPrice.setText(CommonUtils.formatPrice(brand.getPrice()));
            // The mark is shown for any non-null flag other than "0", so both "1" and "" show it.
            mIvDirectSelling.setVisibility(brand.getDirectFlag() != null && !brand.getDirectFlag().equals("0") ? View.VISIBLE : View.GONE);
            mLlDiscountContent.setVisibility(brand.getDiscount() > 0 ? View.VISIBLE : View.GONE);
            mIvDiscount.setVisibility(brand.getDiscount() > 0 ? View.VISIBLE : View.GONE);
            // The text is set even when the discount is 0 or less and the row is hidden.
            mDiscountMoney.setText(CommonUtils.formatPrice(brand.getDiscount()));
        }
    }
}
