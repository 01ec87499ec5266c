/*
 * Builds one settings row by applying a 15dp side padding and a 50dp minimum height, inflating
 * item_pre into this RelativeLayout, and then using the PrefItemView attributes to decide whether
 * the left icon, right text, trailing drawable and arrow are shown. Afterwards callers change only
 * the texts and the arrow's visibility, and getRightText returns the right text last set.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

/**
 * 设置页方向箭头的类
 */
public class PrefItemView extends RelativeLayout {

	private TextView rightTextView;
	private TextView preTextView;
	private ImageView labelView;
	private View arrowView;
	
	private String rightText;

	/**
	 * These are static, so the pixel values are computed once from the first instance's display
	 * metrics and shared by every later row; zero means not yet computed.
	 */
	private static int minHeight = 0;
	private static int sidePadding = 0;

	public PrefItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 默认高50dp,水平填充15dp
		if (minHeight == 0) {
			minHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
							.getDisplayMetrics());
			sidePadding = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 15, getResources()
							.getDisplayMetrics());
		}

		setMinimumHeight(minHeight);
		setPadding(sidePadding, 0, sidePadding, 0);
		LayoutInflater.from(context).inflate(R.layout.item_pre, this, true);
		labelView = (ImageView) findViewById(R.id.iv_pre_label);
		preTextView = (TextView) findViewById(R.id.tv_pre_text);
		arrowView = findViewById(R.id.iv_pre_arrow);
		rightTextView = (TextView) findViewById(R.id.tv_pre_right_text);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.PrefItemView);

		// get values
		int labelId = ta.getResourceId(0, -1);
		String text = ta.getString(1);
		rightText = ta.getString(6);
		int preTextSize = ta.getDimensionPixelSize(2, 0);
		int mRightTextSize = ta.getDimensionPixelOffset(7, -1);
		int mRightTextColor = ta.getColor(8, -1);
		int rightDrawableId = ta.getResourceId(3, -1);
		boolean showArrow = ta.getBoolean(4, true);
		int arrowSize = ta.getDimensionPixelSize(5, 0);

		ta.recycle();

		if (labelId != -1) {
			labelView.setImageResource(labelId);
		} else {
			labelView.setVisibility(View.GONE);
		}

		preTextView.setText(text);
		// The right text is made visible only for a non-empty value; otherwise it keeps the
		// visibility the layout gives it.
		if (!TextUtils.isEmpty(rightText)) {
			rightTextView.setVisibility(View.VISIBLE);
			rightTextView.setText(rightText);
		}
		if (mRightTextColor != -1)
			rightTextView.setTextColor(mRightTextColor);
		if (mRightTextSize != -1) {
			rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
		}
		
		if (preTextSize > 0) {
			preTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, preTextSize);
		}
		if (rightDrawableId != -1) {
			Drawable drawable = getResources().getDrawable(rightDrawableId);
			preTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					drawable, null);
		}
		if (!showArrow) {
			// INVISIBLE keeps the arrow's space in the row, while hideArrow uses GONE; showArrow
			// restores only a GONE arrow, so an arrow hidden here stays invisible.
			arrowView.setVisibility(INVISIBLE);
		} else {
			arrowView.setVisibility(VISIBLE);
			if (arrowSize > 0) {
				// The cast needs the arrow's parent to be a RelativeLayout, and setting both sides
				// keeps the arrow square.
				LayoutParams lp = (LayoutParams) arrowView.getLayoutParams();
				lp.width = arrowSize;
				lp.height = arrowSize;
				arrowView.setLayoutParams(lp);
			}
		}
	}
	
	public String getRightText() {
		return rightText;
	}

	public void setRightText(String rightText) {
		rightTextView.setVisibility(View.VISIBLE);
		// A null argument throws NullPointerException from the String copy constructor, and an
		// empty string still makes the right text visible.
		this.rightText = new String(rightText);
		rightTextView.setText(this.rightText);
	}
	
	public void setPreText(String preText) {
		preTextView.setText(preText);
	}

	/**
	 * 用于隐藏设置项对应的方向箭头
	 */
	public void hideArrow() {
		if (arrowView.getVisibility() == View.VISIBLE) {
			arrowView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 用于显示设置项对应的方向箭头
	 */
	public void showArrow() {
		if (arrowView.getVisibility() == View.GONE) {
			arrowView.setVisibility(View.VISIBLE);
		}
	}
}
