/*
 * Fills a product detail fragment with a SKU's name, price, an optional struck-through market
 * price and a row of property tags. The base class inflates the layout from getLayoutId and passes
 * the root to initView, which caches the views. setSkuInfo and setPriceInfo then write into those
 * cached views, so they can only run after initView.
 */
package com.valtelin.huifenxiang.product.brand.fragment;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.FlowLayout;

import java.util.Arrays;
import java.util.List;

import unnamed.BaseFragment4;
import unnamed.CommonUtils;

public class ProductDetailInfoFragment extends BaseFragment4 {

    private TextView mTvProductName, mTvMarketPrice, mTvProductPrice;
    private FlowLayout propertyFlowLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail_info;
    }

    @Override
    protected void initView(View rootView) {
        mTvProductName = (TextView) rootView.findViewById(R.id.tv_product_name);
        mTvProductPrice = (TextView) rootView.findViewById(R.id.tv_product_price);
        mTvMarketPrice = (TextView) rootView.findViewById(R.id.tv_market_price);
        propertyFlowLayout = (FlowLayout) rootView.findViewById(R.id.fl_book_cancel);
    }

    /**
     * Each call clears and rebuilds the tag row, so repeated calls don't stack tags. A market
     * price of zero or less hides that view. property is split on commas and blank pieces are
     * skipped: "red,,XL" gives two tags. A null or all-empty property leaves no tags, and the row
     * is then hidden.
     */
    public void setSkuInfo(String skuname,SpannableStringBuilder priceBuilder,double mkprice,String property){
        mTvProductName.setText(skuname);
        mTvProductPrice.setText(priceBuilder);
        if (mkprice <= 0) {
            mTvMarketPrice.setVisibility(View.GONE);
        } else {
            mTvMarketPrice.setVisibility(View.VISIBLE);
            mTvMarketPrice.setText("\u00a5" + CommonUtils.formatPrice(mkprice));
            // setFlags replaces the whole paint flag set with strike-through plus anti-aliasing.
            mTvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        propertyFlowLayout.removeAllViews();
        if (property != null) {
            List<String> list = Arrays.asList(property.split(","));
            if (list != null && list.size() > 0) {
                for (String result : list) {
                    if (!TextUtils.isEmpty(result)) {
                        TextView textView = (TextView) View.inflate(getActivity(),R.layout.item_brand_detail_info,null);
                        textView.setText(result);
                        propertyFlowLayout.addView(textView);
                    }
                }
            }
        }
        if (propertyFlowLayout.getChildCount() <= 0) {
            propertyFlowLayout.setVisibility(View.GONE);
        } else {
            propertyFlowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates only the two prices. The market price view's visibility and the tag row stay as an
     * earlier setSkuInfo left them, and no zero check is made here.
     */
    public void setPriceInfo(SpannableStringBuilder priceBuilder, float mkPice) {
        mTvProductPrice.setText(priceBuilder);
        mTvMarketPrice.setText("\u00a5" + CommonUtils.formatPrice(mkPice));
        mTvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

}
