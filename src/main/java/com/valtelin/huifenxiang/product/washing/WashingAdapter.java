/*
 * Shows a list of washing shops, one row per Shop, with WashingHolder as its only row type. Each
 * holder inflates item_washing, binds its views, and on setData fills them from the shop: image,
 * name, star rating and score text, the original price struck through, the current price with a
 * resized first character, and the distance.
 */
package com.valtelin.huifenxiang.product.washing;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.RatingBar;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.Shop;

public class WashingAdapter extends BaseRecyclerAdapter<Shop> {
    public WashingAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WashingHolder(parent);
    }

    public class WashingHolder extends BaseViewHolder {
        @BindView(R.id.sdv_washing_thumb)
        SimpleDraweeView mSdvWashingThumb;
        @BindView(R.id.tv_washing_name)
        TextView mTvWashingName;
        @BindView(R.id.rb_washing_score)
        RatingBar mRbWashingScore;
        @BindView(R.id.tv_washing_distance)
        TextView mTvWashingDistance;
        @BindView(R.id.tv_washing_current_price)
        TextView mTvWashingCurrentPrice;
        @BindView(R.id.tv_washing_origin_price)
        TextView mTvWashingOriginPrice;
        @BindView(R.id.tv_washing_score)
        TextView mTvWashingScore;

        @Override
        public void setData(Object data) {
            // The cast assumes the adapter holds only Shop items; any other object throws
            // ClassCastException.
            bindData((Shop) data);
        }

        public WashingHolder(ViewGroup parent) {
            super(parent, R.layout.item_washing);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Shop data) {
            mSdvWashingThumb.setImageURI(CommonUtils.toUri(data.getImg()));
            mTvWashingName.setText(data.getShopName());
            mRbWashingScore.setStar(data.getScore());
            mTvWashingScore.setText(getContext().getString(R.string.score, CommonUtils.format(data.getScore())));
            mTvWashingOriginPrice.setText(getContext().getString(R.string.price, CommonUtils.format(data.getCashPrice())));
            // setFlags replaces all paint flags, so anti-aliasing is set again alongside
            // strike-through; the flags are reapplied on each bind because the view may come from
            // a reused holder.
            mTvWashingOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            String current = getContext().getString(R.string.price, CommonUtils.format(data.getKtPrice()));
            SpannableString spannableString = new SpannableString(current);
            // Only the first character (index 0 up to 1) of the formatted price gets a 14dp size,
            // true meaning the size is in device-independent pixels; the rest keeps the text
            // view's own size.
            spannableString.setSpan(new AbsoluteSizeSpan(14, true),
                    0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvWashingCurrentPrice.setText(spannableString);
            mTvWashingDistance.setText(data.getDistance());
        }
    }
}
