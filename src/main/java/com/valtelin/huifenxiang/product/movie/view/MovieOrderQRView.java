/*
 * Shows a coupon code with a status icon. The constructor inflates the layout into this
 * RelativeLayout and binds both views. setCouponInfo chooses the icon visibility from the use
 * flag, and the code's color and weight from the flag and order status through applyTextStyle.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;

import unnamed.OrderStatus;

public class MovieOrderQRView extends RelativeLayout {
    @BindView(R.id.iv_movie_order_qr_status)
    ImageView mIvMovieOrderQrStatus;
    @BindView(R.id.tv_movie_order_qr_code)
    TextView mTvMovieOrderQrCode;

    public MovieOrderQRView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_movie_order_qr, this, true);

        ButterKnife.bind(this);
    }

    public void setCouponInfo(String couponno, String couponformat, OrderStatus orderStatus, int useflag) {
        mTvMovieOrderQrCode.setText(couponno);
        // Use flag 1 shows the icon and greys and strikes through the code. Any other value hides
        // the icon and uses dark grey regular text for pending-confirm orders, or the default
        // color in bold otherwise.
        if (useflag==1) {
            mIvMovieOrderQrStatus.setVisibility(VISIBLE);
            applyTextStyle(mTvMovieOrderQrCode, R.color.default_light_grey, 15, true);
            // setFlags replaces the paint's whole flag set with strike-through plus anti-alias.
            mTvMovieOrderQrCode.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            mIvMovieOrderQrStatus.setVisibility(GONE);

            if (orderStatus == OrderStatus.PENDING_CONFIRM) {
                applyTextStyle(mTvMovieOrderQrCode, R.color.default_dark_gray, 15, false);
            } else {
                applyTextStyle(mTvMovieOrderQrCode, R.color.default_text_color, 15, true);
            }
        }
    }

    /**
     * Resolves the color resource through getResources, then switches between the bold default
     * typeface and the plain default.
     */
    public void applyTextStyle(TextView textView, int textColorRes, int textSizeSP, boolean isBold) {
        textView.setTextColor(getResources().getColor(textColorRes));

        if (isBold) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.DEFAULT);
        }
    }
}
