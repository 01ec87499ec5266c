/*
 * Shows a "typed/max" counter in the bottom-right corner of an EditText. When a positive max
 * length is set in XML, the constructor adds a LengthFilter and starts the count. It then adds
 * room under the text for the counter. The TextWatcher updates remainingCount after each edit, and
 * onDraw turns it back into the number of characters typed.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.valtelin.huifenxiang.R;

public class MaxLengthEdit extends AppCompatEditText{


    private Paint mPaint;

    private int textHeight;

    private int basePaddingBottom;

    private int mLength;
    private int remainingCount;

    public MaxLengthEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.MaxLengthEdit);
        // -1 or any value up to 0 means no limit: no filter is added, no counter is drawn and the
        // watcher does nothing.
        mLength = tArray.getInt(0,-1);
        if (mLength>0){
            this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
            // The counter starts from the text already in the field.
            remainingCount = mLength - getText().length();
        }

        // lengthWatcher is already set here, because field initializers run before the constructor
        // body even though it is declared further down.
        this.addTextChangedListener(lengthWatcher);

        mPaint = new Paint();
        mPaint.setColor(tArray.getColor(1, 0xFFBBBBBB));
        // Without the attribute the counter text is 30 px, not 30 sp.
        mPaint.setTextSize(tArray.getDimensionPixelSize(2, 30));
        tArray.recycle();

        mPaint.setAntiAlias(true);

        Paint.FontMetrics fm = mPaint.getFontMetrics();

        // Rounded up so the reserved space is never smaller than the glyph height.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);

        basePaddingBottom = getPaddingBottom();

        // reserve room below the text for the counter
        int newPaddingBottom = (int) (basePaddingBottom+textHeight+ TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15, getResources().getDisplayMetrics()));
        setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),newPaddingBottom);

    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLength>0){
            // mLength - remainingCount is the current length, so a limit of 100 with 30 characters
            // typed shows "30/100".
            String text = (mLength-remainingCount)+"/"+mLength;
            int textWidth = (int) mPaint.measureText(text);
            // Right-aligned inside the right padding, with its baseline at the original bottom
            // padding, inside the extra space added in the constructor.
            canvas.drawText(text,getWidth()-textWidth-getPaddingRight(),getHeight()-basePaddingBottom,mPaint);
        }
    }

    private TextWatcher lengthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mLength>0) {
                remainingCount = mLength - s.length();
            }
        }
    };

}
