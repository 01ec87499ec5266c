/*
 * Shows a row of star images, whose number is fixed when the view is built by the maxStars
 * attribute, and fills them from a rating that may be fractional. setStar paints the whole stars
 * as filled, adds one half star for any fractional remainder, and shows the rest as empty or
 * removes them. When clicking is enabled, tapping a star sets the rating to that star's 1-based
 * position and reports it to the listener; hideEmpty turns clicking off.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtelin.huifenxiang.R;

import java.math.BigDecimal;

/**
 * @内容说明：评分控件
 */

public class RatingBar extends LinearLayout {
    private float starImageSize; // 控件大小
    private int starMargin; // 控件间距
    private int maxStars; // 最大数量
    private int mCurrentCount; // 当前实心数量
    private Drawable starEmptyDrawable; // 空心
    private Drawable starFillDrawable; // 实心
    private Drawable starHalfDrawable; // 半星下
    private boolean clickable; //是否支持点击改变
    private boolean hideEmpty; //是否隐藏空星，非interactive 专用

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }

    public void setmClickable(boolean mClickable) {
        this.clickable = mClickable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RatingBar);
        // Attributes are read by index into the RatingBar styleable array, with defaults of 20px
        // star size, 10px margin, five stars, none filled, clickable true and hideEmpty false.
        starImageSize = a
                .getDimension(0,20);
        starMargin = (int) a.getDimension(1,
                10);
        maxStars = a.getInteger(2, 5);
        mCurrentCount = a.getInteger(3, 0);
        starEmptyDrawable = a
                .getDrawable(4);
        starFillDrawable = a
                .getDrawable(5);
        starHalfDrawable = a
                .getDrawable(6);
        clickable = a.getBoolean(7,true);
        hideEmpty = a.getBoolean(8,false);
        a.recycle();
        if (hideEmpty){
            clickable = false;
        }
        // Star views are created only here, so setStarImageSize does not resize existing stars,
        // while the drawable setters take effect at the next setStar call.
        for (int i = 0; i < maxStars; i++) {
            ImageView rb = createStarView(context, attrs, i);
            rb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        // The tapped star's 1-based position is used, so tapping the third child
                        // sets and reports a rating of 3.
                        setStar(indexOfChild(v) + 1);
                        mCurrentCount = indexOfChild(v) + 1;
                        if (ratingChangeListener != null) {
                            ratingChangeListener.onRatingChanged(indexOfChild(v) + 1);
                        }
                    }
                }
            });
            this.addView(rb);
        }
        // With a zero or negative starting count, setStar is skipped and every star keeps the
        // empty drawable set in createStarView.
        if(mCurrentCount>0){
            setStar(mCurrentCount);
        }
    }

    public int getCurrentCount() {
        return mCurrentCount;
    }

    private ImageView createStarView(Context context, AttributeSet attrs,int i) {
        ImageView rb = new ImageView(context);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(Math.round(starImageSize),
                Math.round(starImageSize));
        // Only the stars after the first get a left margin, so the gaps fall between stars and not
        // before the row.
        if (i>0) {
            para.leftMargin = starMargin;
        }
        rb.setLayoutParams(para);

        rb.setImageDrawable(starEmptyDrawable);
        rb.setMaxWidth(10);
        rb.setMaxHeight(10);
        return rb;
    }

    public void setStar(float count) {
        int fint = (int)count ; //给予的指定打星数，如给予2.4   fint=2
        // Subtracting through Float.toString and BigDecimal gives the fraction as the decimal
        // written, so 2.4 yields 0.4 and not a binary rounding remainder.
        float fPoint = new BigDecimal(Float.toString(count)).subtract(new BigDecimal(Integer.toString(fint))).floatValue();//提取小数部分  fPoint=0.4
        // With maxStars 5: a rating of 7 gives d 5 and fills every star; 2.4 gives fint 2 and d 2,
        // filling children 0 and 1; -1.5 gives d 0 and a negative fraction, so no star is filled.
        float d = count>maxStars?(float) maxStars:(float) fint; //指定打星数不可超过最大数
        d = d<0?0:d;
        for (int i = 0; i < d; i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }
        // Any fraction above 0 shows a half star when a star is left for it, so 2.1 and 2.9 look the same.
        if (fPoint>0 && fint<maxStars) { //打半星
            getChildAt(fint).setVisibility(View.VISIBLE);
            ((ImageView) getChildAt(fint)).setImageDrawable(starHalfDrawable);
            // Continuing the 2.4 example, child 2 gets the half star and children 4 down to 3 are
            // set to empty.
            for(int j = maxStars-1;j>=d+1;j--){
                getChildAt(j).setVisibility(View.VISIBLE);
                ((ImageView) getChildAt(j)).setImageDrawable(starEmptyDrawable);
            }
        }else{
            // This branch also runs for whole ratings and for fractions at or above maxStars, such
            // as 5.5 with five stars, where the loop does nothing; with hideEmpty, the remaining
            // stars become GONE and the row shrinks.
            for(int i = maxStars-1;i>=d;i--){   //如果未打半星,则清空剩余的空星
                if(!hideEmpty){
                    getChildAt(i).setVisibility(View.VISIBLE);
                    ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
                }else{
                    getChildAt(i).setVisibility(View.GONE);
                }

            }
        }
    }

    public interface OnRatingChangeListener {

        void onRatingChanged(int ratingCount);
    }

    private OnRatingChangeListener ratingChangeListener;
}
