/*
 * Shows a hotel name, unit price and description stacked vertically; the constructor inflates the
 * layout into this view and binds the three text views, which setHotelInfo then fills.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;

/**
 * 订单细节描述View
 *
 */
public class OrderDetailDescView extends LinearLayout
{
    @BindView(R.id.tv_hotel_name)
    TextView mTvHotelName;
    @BindView(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.tv_hotel_desc)
    TextView mTvHotelDesc;

    public OrderDetailDescView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.view_order_detail_desc, this, true);
        ButterKnife.bind(this);
    }

    /**
     * 绑定酒店规格信息
     */
    public void setHotelInfo(String hotelName, String hotelPrice, String desc)
    {
        mTvHotelName.setText(hotelName);

        // Formats hotelPrice through the price string resource; the span from 0 to 1 then sizes
        // only the first character of that result at 12, and the true flag makes that dip rather
        // than pixels.
        SpannableString spann = new SpannableString(getContext().getString(R.string.price, hotelPrice));
        // 设置货币单位大小
        spann.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvUnitPrice.setText(spann);

        mTvHotelDesc.setText(desc);
    }
}
