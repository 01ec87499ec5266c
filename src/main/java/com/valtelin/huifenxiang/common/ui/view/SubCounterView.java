/*
 * Builds a titled count widget: the constructor inflates its layout into itself, binds the inner
 * count view and the title, then styles the title from XML attributes. Callers read the count
 * through getCount or reach the inner counter through getCountView.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;

// 数量计数器
public class SubCounterView extends RelativeLayout {

    @BindView(R.id.count_view) CounterView mCountView;
    @BindView(R.id.tv_count_title) TextView mTvCountTitle;

    public SubCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sub_counter, this, true);
        ButterKnife.bind(this);

        // Attributes are read by position in the styleable (title text, title color, title size),
        // so reordering its entries changes which value each read picks up.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SubCounterView);
        String title = ta.getString(0);
        if (!TextUtils.isEmpty(title)) {
            mTvCountTitle.setText(title);
        }

        int titleColor = ta.getColor(1, 0xFF888888);
        mTvCountTitle.setTextColor(titleColor);

        // A size of 0, also returned when the attribute is absent, keeps the layout's own text
        // size; a positive value is applied in raw pixels, so it is not scaled again.
        int textSize = ta.getDimensionPixelSize(2, 0);
        if (textSize > 0) {
            mTvCountTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        ta.recycle();
    }

    public CounterView getCountView() {
        return mCountView;
    }

    public int getCount() {
        return mCountView.getCount();
    }
}
