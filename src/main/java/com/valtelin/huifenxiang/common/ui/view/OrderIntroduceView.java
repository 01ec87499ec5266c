/*
 * Shows one order benefit: a thumbnail, a title, a count-and-price line, an isApm marker and an
 * optional gift list. The constructor inflates the layout into this view and binds the fields.
 * bindIntroduce then fills them, and its five-argument form passes a null gift list.
 * hideDetailArrow looks up an arrow view by id rather than through a bound field.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.GiftAdapter;
import unnamed.SkuItem;

/**
 * 订单介绍信息
 *
 */
public class OrderIntroduceView extends RelativeLayout {
    @BindView(R.id.sdv_interest_thumb)
    SimpleDraweeView mSdvInterestThumb;
    @BindView(R.id.tv_is_apm)
    TextView mTvIsApm;
    @BindView(R.id.tv_interest_title)
    TextView mTvInterestTitle;
    @BindView(R.id.tv_interest_desc)
    TextView mTvInterestDesc;
    @BindView(R.id.llv_gift_list)
    LinearListView mLlvGiftList;

    public OrderIntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_order_introduce, this, true);
        ButterKnife.bind(this);
    }

    /**
     * 绑定利益信息
     *
     * @param imageUrl   利益缩略图
     * @param title      利益标题
     * @param isApm      是否为下午茶
     * @param count      利益份数
     * @param price      利益价格
     */
    public void bindIntroduce(String imageUrl, String title, boolean isApm, int count, float price) {
        bindIntroduce(imageUrl, title, isApm, count, price, null);
    }


    /**
     * 绑定利益信息
     *
     * @param imageUrl   利益缩略图
     * @param title      利益标题
     * @param isApm      是否为下午茶
     * @param count      利益份数
     * @param price      利益价格
     * @param giftList   赠品列表
     */
    public void bindIntroduce(String imageUrl, String title, boolean isApm, int count, float price, List<SkuItem> giftList) {
        mSdvInterestThumb.setImageURI(CommonUtils.parseUri(imageUrl));
        mTvInterestTitle.setText(title);
        // Only a positive price is formatted; zero or a negative price is shown through the
        // literal "0", so price 0 and price -5 give the same text.
        if (price > 0) {
            mTvInterestDesc.setText(getContext().getString(R.string.interest_count_price, count, getContext().getString(R.string.price, CommonUtils.formatPrice(price))));
        } else {
            mTvInterestDesc.setText(getContext().getString(R.string.interest_count_price, count, getContext().getString(R.string.price, "0")));
        }

        // The marker is only ever made visible here, never hidden, so a view reused for a later
        // call with isApm false keeps showing it.
        if (isApm) {
            mTvIsApm.setVisibility(VISIBLE);
        }

        if (giftList != null && 1 <= giftList.size()) {
            // The adapter always gets a count of at least 1: count 0 or -2 becomes 1, count 3
            // stays 3. A null or empty list takes the else branch and hides the list.
            mLlvGiftList.setAdapter(new GiftAdapter(getContext(), giftList, count <= 0 ? 1 : count));

            mLlvGiftList.setVisibility(VISIBLE);
        } else {
            mLlvGiftList.setVisibility(GONE);
        }
    }

    /**
     * 隐藏右边箭头
     */
    public void hideDetailArrow() {
        // INVISIBLE keeps the arrow's space in the layout, so neighbouring views do not shift.
        findViewById(R.id.iv_detail_arrow).setVisibility(INVISIBLE);
    }
}
