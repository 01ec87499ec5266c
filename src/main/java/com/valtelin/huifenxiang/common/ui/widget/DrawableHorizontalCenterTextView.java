/*
 * Draws a TextView whose left and/or right compound drawables stay beside the text, with the whole
 * group centred horizontally by adjusting the left and right padding before each draw.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 两边带图标的文字，使其居中
 */
public class DrawableHorizontalCenterTextView extends TextViewDrawable {

    public DrawableHorizontalCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableHorizontalCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableHorizontalCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = this.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom, so indices 0 and 2 are the side
        // drawables; top and bottom are ignored.
        Drawable drawableLeft = drawables[0];
        Drawable drawableRight = drawables[2];
        if (drawableLeft == null && drawableRight == null) {
            super.onDraw(canvas);
            return;
        }
        float textWidth = getPaint().measureText(getText().toString());
        float drawablePadding = getCompoundDrawablePadding();
        float drawableWidth = 0;
        float bodyWidth;
        if (drawableLeft != null) {
            //2. 获取设置的图片的宽度
            drawableWidth = drawableLeft.getIntrinsicWidth();
            bodyWidth = textWidth + drawableWidth + drawablePadding;
        } else {
            bodyWidth = textWidth;
        }
        if (drawableRight != null) {
            //3. 获取设置的图片的宽度
            drawableWidth = drawableRight.getIntrinsicWidth();
            bodyWidth += (drawableWidth + drawablePadding);
        }
        //4. 计算内容体居中所需的额外padding
        float leftPadding = (getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2;
        if (leftPadding < 0) {//如果超出，则向下取整
            // The int cast truncates toward zero, so -3.5 becomes -3 and then -4; an exact -3 also
            // becomes -4.
            leftPadding = (int) leftPadding - 1;
        }
        if ((int) leftPadding != 0) {
            //5. 设置控件内容体的左右padding
            setPadding((int) leftPadding + getPaddingLeft(), getPaddingTop(), (int) leftPadding
                    + getPaddingRight(), getPaddingBottom());
        }
        super.onDraw(canvas);
    }

}
