/*
 * Binds one Product4 to a ticket-list row: thumbnail image, title, current net price and the
 * retail price shown struck through. The strike-through flag is set once in the constructor, and
 * bindData only replaces text and the image URI.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.Product4;

public class TicketListHolder extends BaseViewHolder {

    @BindView(R.id.sdv_scenic_spot_thumb)
    SimpleDraweeView mSdvScenicSpotThumb;

    @BindView(R.id.tv_scenic_spot_title)
    TextView mTvScenicSpotTitle;

    @BindView(R.id.tv_current_price)
    TextView mTvCurrentPrice;

    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;

    /**
     * Any object that is not a Product4 throws ClassCastException here.
     */
    @Override
    public void setData(Object data) {
        bindData((Product4) data);
    }

    public TicketListHolder(ViewGroup parent) {
        super(parent, R.layout.item_scenic_spot);
        ButterKnife.bind(this, itemView);
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing. Because the
        // holder's view is reused, setting it once here covers every bind.
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void bindData(Product4 data) {

        mSdvScenicSpotThumb.setImageURI(CommonUtils.toImageUri(data.getMainpic()));
        mTvScenicSpotTitle.setText(data.getTitle());
        mTvCurrentPrice.setText(data.getNetprice());
        // The retail price goes through the R.string.price format, while the net price is shown as
        // the raw string.
        mTvOriginalPrice.setText(getContext().getString(R.string.price, data.getRetprice()));
    }
}
