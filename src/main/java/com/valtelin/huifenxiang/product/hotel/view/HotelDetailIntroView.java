/*
 * Shows a hotel's facilities or, failing that, its text introduction, plus a "more" link that
 * opens HotelIntroduceActivity. bindFacilities() picks one of three states. A non-empty list gives
 * a row of up to four facility cells. With only an introduction, the text is shown. With neither,
 * the whole view is hidden. The "more" link receives both values in every state.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.hotel.HotelIntroduceActivity;

import java.util.List;

import unnamed.Facility;

/**
 * 酒店介绍
 */

public class HotelDetailIntroView extends LinearLayout {

    @BindView(R.id.ll_facilities)
    LinearLayout mLlFacilities;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    public HotelDetailIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_hotel_detail_introduce, this, true);
        ButterKnife.bind(this);
    }

    /**
     * 展现设施与介绍
     *
     * @param facilities 设施
     * @param introduce  介绍
     */
    public void bindFacilities(final List<Facility> facilities, final String introduce) {
        // Made visible first, so a view hidden by an earlier call shows again when data arrives.
        this.setVisibility(VISIBLE);
        if (facilities != null && facilities.size() > 0) {
            mLlFacilities.setVisibility(VISIBLE);
            mTvIntroduce.setVisibility(GONE);
            // Converts 5 dp to pixels for the current screen density; the result is the gap
            // between each icon and its label.
            int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            // Cleared first so that repeated calls do not pile up cells.
            mLlFacilities.removeAllViews();
            // Four weighted cells are built on every call, and slots past the end of the list are
            // GONE. GONE views take no space, so the visible cells share the width. With two
            // facilities, two cells each take half the row; facilities beyond the fourth are not
            // shown.
            for (int i = 0; i < 4; i++) {
                TextView textView = new TextView(getContext());
                textView.setTextSize(13.0f);
                textView.setTextColor(0xff777777);
                textView.setGravity(Gravity.CENTER);

                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1.0f;

                if (facilities.size() > i) {
                    Drawable drawable = getResources().getDrawable(facilities.get(i).getIconRes());

                    // Bounds must be set, because setCompoundDrawables draws at the drawable's
                    // bounds rather than at its intrinsic size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    textView.setCompoundDrawables(null, drawable, null, null);

                    textView.setCompoundDrawablePadding(paddingPx);
                    textView.setText(facilities.get(i).toString());
                } else {
                    textView.setVisibility(GONE);
                }
                textView.setLayoutParams(layoutParams);
                mLlFacilities.addView(textView);
            }
        } else if (!TextUtils.isEmpty(introduce)) {
            mLlFacilities.setVisibility(GONE);
            mTvIntroduce.setVisibility(VISIBLE);
            mTvIntroduce.setText(introduce);
        } else {
            this.setVisibility(GONE);
        }

        // Set in every state, including the hidden one. The view's context must be an Activity for
        // the cast.
        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HotelIntroduceActivity.start((Activity) getContext(), introduce, facilities);
            }
        });
    }
}
