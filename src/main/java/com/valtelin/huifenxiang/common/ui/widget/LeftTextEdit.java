/*
 * Draws fixed labels inside an EditText: a left label before the typed text and a right label that
 * trails it. The constructor reads both labels, their colours, sizes and margins, and an optional
 * input limit from XML attributes, then builds one Paint per label. updatePadding widens the left
 * and right padding so typed text never overlaps either label. onDraw draws the labels into that
 * reserved space after the normal text is drawn. The setters must go through updatePadding so the
 * padding matches the current labels.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.valtelin.huifenxiang.R;

import unnamed.EditInputLimiter;

public class LeftTextEdit extends AppCompatEditText {
    private Paint leftPaint;
    private String leftText;
    private Paint rightPaint;
    private String rightText;
    private Paint.FontMetrics fontMetrics;
    private int basePaddingLeft;
    private int basePaddingRight;
    private float baselineY;

    private int rightTextMargin;
    private int rightTextColor;
    /**
     * Field initializers run after super(context, attrs), so this holds the view's own text size
     * and becomes the default when no size attribute is given.
     */
    private float rightTextSize = getTextSize();
    private int leftTextMargin;
    private int leftTextColor;

    private float leftTextSize = getTextSize();
    private boolean boldText;

    public LeftTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.LeftTextEdit);

        leftText = tArray.getString(0);
        rightText = tArray.getString(5);
        rightTextMargin = tArray.getDimensionPixelOffset(7, 0);
        rightTextColor = tArray.getColor(6, getPaint().getColor());
        rightTextSize = tArray.getDimensionPixelSize(8, (int) rightTextSize);
        leftTextMargin = tArray.getDimensionPixelOffset(1, 0);
        leftTextColor = tArray.getColor(2, getPaint().getColor());
        leftTextSize = tArray.getDimensionPixelSize(4, (int) leftTextSize);
        boldText = tArray.getBoolean(3, false);
        boolean showCount = tArray.getBoolean(13, true);
        boolean chineseChar = tArray.getBoolean(9, false);
        boolean onlyChinese = tArray.getBoolean(10, false);
        boolean onlyEnglish = tArray.getBoolean(11, false);
        boolean onlyEnglishNumeric = tArray.getBoolean(12, false);

        // At most one EditInputLimiter setup is applied, checked in this order, so a later flag is
        // ignored when an earlier one is true.
        if (chineseChar) {
            EditInputLimiter.setChineseCharOnly(this, showCount);
        }else if (onlyChinese){
            EditInputLimiter.setOnlyChinese(this, showCount);
        }else if (onlyEnglish){
            EditInputLimiter.setOnlyEnglish(this, showCount);
        }else if(onlyEnglishNumeric){
            EditInputLimiter.setOnlyEnglishNumeric(this, showCount);
        }


        tArray.recycle();


        // The original padding is saved before updatePadding changes it, so later calls rebuild
        // from this base instead of adding to padding already widened.
        basePaddingLeft = getPaddingLeft();
        basePaddingRight = getPaddingRight();

        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setTextSize(leftTextSize);
        leftPaint.setColor(leftTextColor);
        if (boldText) leftPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setTextSize(rightTextSize);
        rightPaint.setColor(rightTextColor);


        // Both labels are centred using the field's own font metrics, not the label paints.
        fontMetrics = getPaint().getFontMetrics();

        updatePadding();

    }

    public void setLeftText(String text) {
        this.leftText = text;
        updatePadding();
    }

    public void setLeftText(int text) {
        this.leftText = getResources().getString(text);
        updatePadding();
    }

    public void setRightText(String text) {
        this.rightText = text;
        updatePadding();
    }

    public void setRightText(int text) {
        this.rightText = getResources().getString(text);
        updatePadding();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!TextUtils.isEmpty(leftText)) {
            // Centres the glyph box vertically: with height 100, ascent -30 and descent 10 this
            // gives 50 - 10 + 20 = 60. getHeight() / 2 is integer division.
            baselineY = getHeight() / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
            // Adding getScrollX() keeps the label fixed on screen while the text scrolls
            // horizontally.
            canvas.drawText(leftText, getScrollX() + basePaddingLeft, baselineY, leftPaint);
        }

        if (!TextUtils.isEmpty(rightText)) {
            baselineY = getHeight() / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;
            // Width of the typed text in the field's paint. An empty field gives 0, so the right
            // label sits right after the left padding.
            int textLength = TextUtils.isEmpty(getText().toString()) ? 0 : (int) getPaint().measureText(getText().toString());
            // Padding here already includes the space reserved for both labels. With width 500,
            // left 80 and right 120 the text can run to 300 px before the cap applies.
            int maxLength = getWidth() - getPaddingLeft() - getPaddingRight();
            if (textLength > maxLength) {
                textLength = maxLength;
            }
            // right text follows the typed text, limited to the visible width
            canvas.drawText(rightText, getScrollX() + getPaddingLeft() + textLength + rightTextMargin, baselineY, rightPaint);
        }
    }

    private void updatePadding() {

        // Each side is the saved base plus, when a label is set, its measured width and margin.
        // For example, base 10, a 60 px label and margin 8 give 78. A null or empty label restores
        // the base.
        int paddingLeft = basePaddingLeft;
        if (!TextUtils.isEmpty(leftText)) {
            paddingLeft = (int) leftPaint.measureText(leftText) + leftTextMargin + basePaddingLeft;
        }
        int paddingRight = basePaddingRight;
        if (!TextUtils.isEmpty(rightText)) {
            paddingRight = (int) rightPaint.measureText(rightText) + rightTextMargin + basePaddingRight;
        }
        setPadding(paddingLeft, getPaddingTop(), paddingRight, getPaddingBottom());

    }
}
