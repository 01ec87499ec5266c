/*
 * Supplies the rows for a list of SkipHopItem. Every view type gets the same holder, built from
 * R.layout.item_brand, and ButterKnife fills its four view fields through the generated binding
 * class. setData, the BaseViewHolder override, casts the item and shows its cover image, title and
 * formatted price.
 */
package com.valtelin.huifenxiang.selection.skiphop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.SkipHopItem;

public class SkipHopListAdapter extends BaseRecyclerAdapter<SkipHopItem> {
    public SkipHopListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this holder and layout.
        return new SkipHopHolder(parent);

    }

    public class SkipHopHolder extends BaseViewHolder {
        @BindView(R.id.sdv_brand_cover)
        SimpleDraweeView mSdvBrandCover;
        @BindView(R.id.tv_brand_title)
        TextView mTvBrandTitle;
        @BindView(R.id.tv_brand_price)
        TextView mTvBrandPrice;
        @BindView(R.id.tv_market_price)
        TextView mTvMarketPrice;

        @Override
        public void setData(Object object) {
            // An object of another type fails this cast with ClassCastException; null passes the
            // cast and is then skipped by bindData.
            bindData((SkipHopItem) object);
        }

        public SkipHopHolder(ViewGroup parent) {
            super(parent, R.layout.item_brand);
            // Binding must come after super has set up itemView, or the @BindView fields read in
            // bindData stay null.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(SkipHopItem onSaleItemBean) {
            if (onSaleItemBean != null) {
                mSdvBrandCover.setImageURI(CommonUtils.toUri(onSaleItemBean.getCoverUrl()));
                mTvBrandTitle.setText(onSaleItemBean.getTitle());
                // The market price is hidden on every bind. A null item leaves whatever a recycled
                // row showed before.
                mTvMarketPrice.setVisibility(View.GONE);
                mTvBrandPrice.setText(CommonUtils.formatPrice(onSaleItemBean.getPrice()));
            }
        }
    }


}
