/*
 * Binds one Brand to a grid cell built from item_brand: a cover image, a title, the sale price
 * and, only when it is above the sale price, a struck-through market price. The constructor looks
 * the views up through ButterKnife, and setData passes the untyped list item on to bindData.
 */
package com.valtelin.huifenxiang.product.brand;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import unnamed.Brand;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;

public class BrandListHolder extends BaseViewHolder {
    @BindView(R.id.sdv_brand_cover)
    SimpleDraweeView mSdvBrandCover;
    @BindView(R.id.tv_brand_title)
    TextView mTvBrandTitle;
    @BindView(R.id.tv_brand_price)
    TextView mTvBrandPrice;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;

    @Override
    public void setData(Object data) {
        // Casts without a check, so only Brand objects may be passed in.
        bindData((Brand) data);
    }

    public BrandListHolder(ViewGroup parent) {
        super(parent, R.layout.item_brand);
        ButterKnife.bind(this,itemView);
    }

    public void bindData(Brand data) {
        // A null Brand leaves the views showing whatever this reused holder showed before.
        if(data != null){
            mSdvBrandCover.setImageURI(CommonUtils.getImageUri(data.getCover()));
            mTvBrandTitle.setText(data.getTitle());
            // Hidden when the market price is 0 or less, or is not above the sale price. A market
            // price of 99 with a sale price of 79 shows "¥" with the formatted 99 struck through;
            // 79 and 79 hides it. The else branch must set the view back to VISIBLE because
            // holders are reused.
            if (data.getMarketPrice() <= 0 || data.getMarketPrice() <= data.getPrice()) {
                mTvMarketPrice.setVisibility(View.GONE);
            } else {
                mTvMarketPrice.setVisibility(View.VISIBLE);
                mTvMarketPrice.setText("¥" + CommonUtils.formatPrice(data.getMarketPrice()));
                // setFlags replaces every paint flag, so anti-aliasing is set again along with the
                // strike-through.
                mTvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            mTvBrandPrice.setText(CommonUtils.formatPrice(data.getPrice()));
        }
    }
}
