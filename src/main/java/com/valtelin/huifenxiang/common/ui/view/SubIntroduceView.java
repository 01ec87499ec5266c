/*
 * Shows one product summary. Construction inflates and binds the layout; each setDetail call then
 * fills the thumbnail, the name line and the price from a CpInfo and decides whether the gift list
 * appears. Each call overwrites the image, both texts and the list visibility, so nothing from an
 * earlier bean stays on screen apart from a hidden list's old adapter.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

import unnamed.PromotionBean;
import unnamed.CommonUtils;
import unnamed.CpInfo;
import unnamed.GiftAdapter;

// 商品简介：缩略图、名称、价格及赠品列表
public class SubIntroduceView extends LinearLayout {

    @BindView(R.id.sdv_interest_thumb) SimpleDraweeView mSdvInterestThumb;
    @BindView(R.id.tv_order_name) TextView mTvOrderName;
    @BindView(R.id.tv_order_price) TextView mTvOrderPrice;
    @BindView(R.id.llv_gift_list) LinearListView mLlvGiftList;

    public SubIntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sub_introduce, this, true);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
    }

    /**
     * The bean must be non-null, since its fields are read directly.
     */
    public void setDetail(CpInfo bean){
        mSdvInterestThumb.setImageURI(CommonUtils.formatImageUrl(bean.cppicsmall));
        if(!TextUtils.isEmpty(bean.brandname)){
            // With a brand, the name reads as brand, a full-width colon, then title, e.g. brand
            // "Acme" and title "Coffee" give "Acme：Coffee"; without a brand only the title shows.
            mTvOrderName.setText(bean.brandname + "：" + bean.cptitle);
        }else {
            mTvOrderName.setText(bean.cptitle) ;
        }
        // The price text is the R.string.price format with the formatted price as its only
        // argument.
        mTvOrderPrice.setText(getContext().getString(R.string.price, CommonUtils.formatPrice(bean.cpprice)));

        // The first type 2 promotion shows the list with that promotion's gifts and ends the scan;
        // with no type 2 entry the list stays hidden. Every type read must be a numeric string,
        // or parseInt throws NumberFormatException. An empty or null list hides the gifts.
        if(bean.getPromotionList() != null && bean.getPromotionList().size() > 0){
            for(int i = 0; i < bean.getPromotionList().size(); i++){
                int type = Integer.parseInt(bean.getPromotionList().get(i).getType());
                if(2 == type){
                    mLlvGiftList.setVisibility(VISIBLE);
                    mLlvGiftList.setAdapter(new GiftAdapter(getContext(),bean.getPromotionList().get(i).getGifts(), 1));
                    break;
                }else {
                    mLlvGiftList.setVisibility(GONE);
                }
            }

        }else {
            mLlvGiftList.setVisibility(GONE);
        }


    }
}
