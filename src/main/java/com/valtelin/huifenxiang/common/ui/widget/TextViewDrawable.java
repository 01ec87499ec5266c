/*
 * Sizes and places a TextView's compound drawables using XML attributes: a width and a height for
 * each side, plus a flag for centering. Whenever the view's size changes, the four current
 * drawables are fetched. Each non-null one gets its bounds from setDrawableBounds, and all four
 * are passed back through setCompoundDrawables so the text layout uses those bounds. A size of
 * zero falls back to the drawable's intrinsic size. With centering off, the left and right
 * drawables move up to the first text line and the top drawable moves to the left edge.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.valtelin.huifenxiang.R;

public class TextViewDrawable extends AppCompatTextView {

    /**
     * Pixel sizes for each side, read from attributes; 0 means the drawable's intrinsic size is
     * used instead.
     */
    private int leftWidth;
    private int topWidth;
    private int rightWidth;
    private int bottomWidth;
    private int leftHeight;
    private int topHeight;
    private int rightHeight;
    private int bottomHeight;

    /**
     * View size recorded in onSizeChanged before any bounds are computed; mWidth drives the top
     * drawable's leftward shift.
     */
    private int mWidth;
    private int mHeight;

    private boolean centerDrawables = true;

    public TextViewDrawable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public TextViewDrawable(Context context) {
        this(context, null);
    }

    public TextViewDrawable(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by their position in the styleable array, and any that are absent stay 0
     * or, for the centering flag, true.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable);

        leftWidth = typedArray.getDimensionPixelSize(0, 0);
        topWidth = typedArray.getDimensionPixelSize(1, 0);
        rightWidth = typedArray.getDimensionPixelSize(2, 0);
        bottomWidth = typedArray.getDimensionPixelSize(7, 0);

        leftHeight = typedArray.getDimensionPixelSize(3, 0);
        topHeight = typedArray.getDimensionPixelSize(4, 0);
        rightHeight = typedArray.getDimensionPixelSize(5, 0);
        bottomHeight = typedArray.getDimensionPixelSize(6, 0);

        centerDrawables = typedArray.getBoolean(8, true);

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Custom bounds are applied only here, so drawables set later keep the bounds they arrive
        // with until the next size change.
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        Drawable drawableTop = drawables[1];
        Drawable drawableRight = drawables[2];
        Drawable drawableBottom = drawables[3];
        if (drawableLeft != null) {
            setDrawableBounds(drawableLeft, 0, leftWidth, leftHeight);
        }
        if (drawableTop != null) {
            setDrawableBounds(drawableTop, 1, topWidth, topHeight);
        }
        if (drawableRight != null) {
            setDrawableBounds(drawableRight, 2, rightWidth, rightHeight);
        }
        if (drawableBottom != null) {
            setDrawableBounds(drawableBottom, 3, bottomWidth, bottomHeight);
        }
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    private void setDrawableBounds(Drawable drawable, int tag, int drawableWidth, int drawableHeight) {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        // A configured size of 0 selects the intrinsic size, so a drawable can be resized on one
        // axis only.
        int width = drawableWidth == 0 ? drawable.getIntrinsicWidth() : drawableWidth;
        int height = drawableHeight == 0 ? drawable.getIntrinsicHeight() : drawableHeight;
        switch (tag) {
            case 0:
                left = 0;
                // Bounds are offsets from the position where TextView already places the drawable,
                // centered vertically beside the text; for example, 3 lines of 40 px give top =
                // -60 + 20 = -40, which lifts the drawable 40 px so its center meets the first
                // line's center.
                if (centerDrawables) {
                    top = 0;
                } else {
                    // shift up from the vertical center so the drawable lines up with the first text line
                    top = -getLineCount() * getLineHeight() / 2 +  getLineHeight() / 2;
                }
                right = width;
                bottom = top + height;
                break;
            case 1:
                if (centerDrawables) {
                    left = 0;
                } else {
                    // TextView centers the top drawable horizontally, so this offset moves it to
                    // the left edge; for example, a 300 px view and a 40 px drawable give -150 +
                    // 20 = -130, which cancels the centered left of 130.
                    left = -mWidth / 2 + width / 2;
                }
                top = 0;
                right = left + width;
                bottom = top + height;
                break;
            case 2:
                left = 0;
                if (centerDrawables) {
                    top = 0;
                } else {
                    top = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                }
                right = width;
                bottom = top + height;
                break;
            // The bottom drawable ignores the centering flag and always keeps its default
            // placement.
            case 3:
                left = 0;
                top = 0;
                right = left + width;
                bottom = top + height;
                break;
        }
        drawable.setBounds(left, top, right, bottom);
    }
}
