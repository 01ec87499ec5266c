/*
 * Lists gold-shop items through a RecyclerView adapter with a single holder type, which passes
 * layout item_gold_shopping to its base. The holder's setData is the entry point: it casts the
 * item and fills the image, name, gold count, sale price and struck-through market price. A blank
 * gold count or price is shown as 0.
 */
package com.valtelin.huifenxiang.product.goldshopping;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView.LineSpaceExtraCompatTextView;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.GoldShoppingItem;

public class GoldShoppingAdapter extends BaseRecyclerAdapter<GoldShoppingItem> {

    public GoldShoppingAdapter(Context context) { super(context); }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same holder.
        return new ShoppingHolder(parent);
    }

    public class ShoppingHolder extends BaseViewHolder {
        // 商品图片
        @BindView(R.id.sdv_thumb)
        SimpleDraweeView mSdvThumb;
        // 商品名称
        @BindView(R.id.tv_sku_name)
        LineSpaceExtraCompatTextView mTvSkuName;
        // 金鑫数量
        @BindView(R.id.tv_gold_num)
        TextView mTvGoldNum;
        // 商品售价
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        // 商品市场价
        @BindView(R.id.tv_market_price)
        TextView mTvMarketPrice;

        public ShoppingHolder(ViewGroup parent) {
            super(parent, R.layout.item_gold_shopping);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Object data) { bindItem((GoldShoppingItem) data); }

        public void bindItem(GoldShoppingItem data) {
            // This calls the base setData directly, not this class's override, which would recurse
            // back into bindItem.
            super.setData(data);
            // 商品图片
            mSdvThumb.setImageURI(CommonUtils.imageUri(data.getThumb()));
            // 商品名称
            mTvSkuName.setText(data.getSkuName());
            // 金鑫数量，为空时显示0
            if (TextUtils.isEmpty(data.getGoldNum())) {
                mTvGoldNum.setText("0");
            } else {
                mTvGoldNum.setText(data.getGoldNum());
            }
            // 售价，为空时显示0
            if (TextUtils.isEmpty(data.getPrice())) {
                // A blank price still goes through the gold_shopping_price format string, with 0
                // in place of the formatted price.
                mTvPrice.setText(getContext().getString(R.string.gold_shopping_price, "0"));
            } else {
                mTvPrice.setText(getContext().getString(R.string.gold_shopping_price,
                        CommonUtils.formatPrice(data.getPrice())));
            }

            // 显示商品的原价（带删除线）
            mTvMarketPrice.setText("¥" + CommonUtils.formatPrice(data.getMarketPrice()));
            // setFlags replaces the paint's flags, so any other flags on it are dropped. Because
            // every bind sets the same flags, recycled rows stay struck through.
            mTvMarketPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
