/*
 * Relative layout that shows an icon, a label and a numeric badge, all configured by attributes
 * from the ImageTextBadgeView styleable. The constructor reads the image, text and badge count by
 * index and applies them, and setBadgeCount can change the badge later.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

public class ImageTextBadgeView extends RelativeLayout {
    private TextView mTvBadge;

    public ImageTextBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.item_image_text_badge, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextBadgeView);

        ImageView imageView = (ImageView) findViewById(R.id.iv_image_label);
        int imageRes = typedArray.getResourceId(0, -1);
        // -1 marks a missing attribute, in which case the placeholder color fills the icon.
        if (imageRes > -1) {
            imageView.setImageResource(imageRes);
        } else {
            imageView.setImageResource(R.color.place_holder_color);
        }

        TextView textView = (TextView) findViewById(R.id.tv_text);
        String text = typedArray.getString(1);
        textView.setText(text);

        mTvBadge = (TextView) findViewById(R.id.tv_badge);
        // Defaults to -1, so the badge starts hidden unless the attribute is given.
        int badgeCount = typedArray.getInt(2, -1);
        setBadgeCount(badgeCount);

        typedArray.recycle();
    }


    public void setBadgeCount(int value) {
        // Zero or negative hides the badge. Values above 99 are capped in the text: 7 shows "7"
        // and 150 shows "99+". Visibility only switches between VISIBLE and GONE, so a badge set
        // INVISIBLE elsewhere stays invisible.
        if (value <= 0) {
            if (mTvBadge.getVisibility() == VISIBLE) {
                mTvBadge.setVisibility(GONE);
            }
        } else {
            if (mTvBadge.getVisibility() == GONE) {
                mTvBadge.setVisibility(VISIBLE);
            }
            if (value <= 99) {
                mTvBadge.setText(String.valueOf(value));
            } else {
                mTvBadge.setText("99+");
            }
        }
    }
}
