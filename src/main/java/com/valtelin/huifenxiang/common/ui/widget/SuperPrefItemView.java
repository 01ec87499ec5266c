/*
 * Builds a settings-style row from R.layout.item_pre_super: an optional left image, left text,
 * right text and an optional right image, held in a LinearLayout. The constructor reads the view's
 * styleable attributes by position, then applies visibility, size, line limits, ellipsizing,
 * colors, margins and gravity to those child views. It derives top margins that center the images
 * against the tallest configured text size or minimum height. The public setters afterwards change
 * single children directly.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

/**
 *   功能：个性化控件
 */
public class SuperPrefItemView extends FrameLayout {

    private TextView leftText;
    private TextView rightText;

    private ImageView leftImage;
    private ImageView rightImage;

    private LinearLayout rootLayout;

    /**
     * Only the XML-inflation constructor exists, so this view must come from a layout or be given
     * an AttributeSet.
     */
    public SuperPrefItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_pre_super, this, true);
        // When android:background is absent the row falls back to bg_white_default. The TypedArray
        // is recycled straight after the check.
        int[] attrsArray = new int[] {
                android.R.attr.background
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        if(ta.getDrawable(0)==null){
            setBackgroundResource(R.drawable.bg_white_default);
        }
        ta.recycle();
        leftImage= (ImageView)findViewById(R.id.iv_pref_Left);
        rightImage=(ImageView) findViewById(R.id.iv_pref_right);
        leftText = (TextView) findViewById(R.id.tv_pref_left);
        rightText = (TextView) findViewById(R.id.tv_pref_right);
        rootLayout = (LinearLayout) findViewById(R.id.rl_pref_root);
        // Values are read by index into R.styleable.SuperPrefItemView, so each index must match
        // that attribute's position in the styleable declaration. A resource id of -1 and sizes of
        // 0 or -1 mean the attribute was not given.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.SuperPrefItemView);

        //ui类型
        boolean prefWidthMatchParent = typedArray.getBoolean(0,true);
        boolean prefImageGravityTop = typedArray.getBoolean(2,false);
        //图标属性
        int prefLeftImage = typedArray.getResourceId(3,-1);
        int prefLeftImageHeight =  typedArray.getDimensionPixelOffset(5,0);
        int prefLeftImageWidth =  typedArray.getDimensionPixelOffset(4,-1);
        int prefLeftImageMarginRight = typedArray.getDimensionPixelOffset(6,0);
        int prefLeftImageMarginLeft = typedArray.getDimensionPixelOffset(7,0);

        boolean prefRightImageShow = typedArray.getBoolean(13,true);
        int  prefRightImage = typedArray.getResourceId(8,-1);
        int prefRightImageHeight = typedArray.getDimensionPixelOffset(10,0);
        int prefRightImageWidth = typedArray.getDimensionPixelOffset(9,-1);
        int prefRightImageMarginRight = typedArray.getDimensionPixelOffset(11,0);
        int prefRightImageMarginLeft = typedArray.getDimensionPixelOffset(12,0);

        //文本属性
        int prefMinHeight = typedArray.getDimensionPixelOffset(1,-1);
        String prefLeftTextHint = typedArray.getString(14);
        int prefLeftTextHintColor = typedArray.getColor(15, -1);
        // hasValue is checked separately because -1 is a real color (opaque white) and cannot
        // stand for an absent attribute.
        boolean hasLeftTextHintColor = typedArray.hasValue(15);
        String prefLeftText = typedArray.getString(16);
        int prefLeftTextSize = typedArray.getDimensionPixelOffset(17,0);

        int prefLeftTextColor = typedArray.getColor(18, getResources().getColor(R.color.default_text_color));
        int prefLeftTextRightDrawable = typedArray.getResourceId(19,-1);
        int prefLeftTextMaxLines = typedArray.getInt(20,-1);
        int prefLeftTextEllipsize = typedArray.getInt(21,0);

        boolean prefRightTextAlignLeft = typedArray.getBoolean(28,false);
        int prefRightTextMarginLeft = typedArray.getDimensionPixelOffset(29,-1);
        String prefRightTextHint = typedArray.getString(22);
        int prefRightTextHintColor = typedArray.getColor(23, -1);
        boolean hasRightTextHintColor = typedArray.hasValue(23);
        String prefRightText = typedArray.getString(24);
        int prefRightTextSize = typedArray.getDimensionPixelOffset(25,0);
        int prefRightTextColor = typedArray.getColor(26, getResources().getColor(R.color.text_color_gray));
        int prefRightTextMaxLines = typedArray.getInt(30,-1);
        int prefRightTextEllipsize = typedArray.getInt(31,0);
        //右侧文本可视
        int prefRightTextVisibility = typedArray.getInt(27,View.VISIBLE);
    
        typedArray.recycle();

        // With match-parent width turned off, the root wraps its content and the right text gets
        // width 0 and weight 1, so it takes the space left inside the row.
        if(!prefWidthMatchParent){
            ViewGroup.LayoutParams params =  rootLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootLayout.setLayoutParams(params);

            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rightText.getLayoutParams();
            param.width = 0;
            param.weight = 1;
            rightText.setLayoutParams(param);
        }

        if (prefLeftImage != -1) {
            leftImage.setImageResource(prefLeftImage);
        } else {
            leftImage.setVisibility(View.GONE);
        }

        // The threshold 1 < size skips both defaults, height 0 and width -1, as well as a value of
        // exactly 1 pixel.
        if(1 < prefLeftImageHeight){
            LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams)leftImage.getLayoutParams();
            params.height = prefLeftImageHeight;
            leftImage.setLayoutParams(params);
        }

        if(1 < prefLeftImageWidth){
            LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams)leftImage.getLayoutParams();
            params.width = prefLeftImageWidth;
            leftImage.setLayoutParams(params);
        }

        if (prefRightImage != -1) {
            rightImage.setImageResource(prefRightImage);
        } else {
            rightImage.setVisibility(View.GONE);
        }

        if(1 < prefRightImageHeight){
            LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams)rightImage.getLayoutParams();
            params.height = prefRightImageHeight;
            rightImage.setLayoutParams(params);
        }
        if(1 < prefRightImageWidth){
            LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams)rightImage.getLayoutParams();
            params.width = prefRightImageWidth;
            rightImage.setLayoutParams(params);
        }

        // A max of 1 uses setSingleLine and larger values use setMaxLines. Zero or the default -1
        // leaves the TextView's own setting unchanged.
        if(0 < prefLeftTextMaxLines){
            if(1 == prefLeftTextMaxLines){
                leftText.setSingleLine(true);
            }else{
                leftText.setMaxLines(prefLeftTextMaxLines);
            }
        }

        // Attribute values 1 to 4 map to START, MIDDLE, END and MARQUEE. Any other value,
        // including the default 0, leaves ellipsizing unset.
        switch (prefLeftTextEllipsize){
            case 1:
                leftText.setEllipsize(TextUtils.TruncateAt.START);
                break;
            case 2:
                leftText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            case 3:
                leftText.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case 4:
                leftText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                break;
            default:
                break;
        }

        leftText.setHint(prefLeftTextHint);
        // The hint color is changed only when the attribute is given.
        if(hasLeftTextHintColor){
            leftText.setHintTextColor(prefLeftTextHintColor);
        }

        leftText.setTextColor(prefLeftTextColor);
        leftText.setText(prefLeftText);

        // The left text's height switches to wrap_content so that setMinHeight, not a fixed layout
        // height, decides the row height.
        if(1<prefMinHeight){
            LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams)leftText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            leftText.setLayoutParams(params);
            leftText.setMinHeight(prefMinHeight);
        }

        // The size goes straight onto the paint in pixels, not through setTextSize, so no unit
        // conversion is applied.
        if(1<prefLeftTextSize){
            TextPaint mTextPaint = leftText.getPaint(); // 获取影响文字宽度的参数
            mTextPaint.setTextSize(prefLeftTextSize);
        }

        // Value 2 removes the right text and gives the left text weight 1 to fill the row. Value 1
        // hides it but keeps its space. Any other value, including the default View.VISIBLE,
        // leaves it shown.
        switch(prefRightTextVisibility){
            case 2:
                LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams)leftText.getLayoutParams();
                params.width = 0;
                params.weight = 1;
                leftText.setLayoutParams(params);
                rightText.setVisibility(View.GONE);
                break;
            case 1:
                rightText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    
        if(0 < prefRightTextMaxLines){
            if(1 == prefRightTextMaxLines){
                rightText.setSingleLine(true);
            }else{
                rightText.setMaxLines(prefRightTextMaxLines);
            }
        }

        switch (prefRightTextEllipsize){
            case 1:
                rightText.setEllipsize(TextUtils.TruncateAt.START);
                break;
            case 2:
                rightText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                break;
            case 3:
                rightText.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case 4:
                rightText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                break;
            default:
                break;
        }

        rightText.setHint(prefRightTextHint);
        if(hasRightTextHintColor){
            rightText.setHintTextColor(prefRightTextHintColor);
        }
        rightText.setTextColor(prefRightTextColor);
        rightText.setText(prefRightText);


        // setMargins replaces all four margins, so any top, right or bottom margin the layout gave
        // the right text is cleared.
        if (1 < prefRightTextMarginLeft) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightText.getLayoutParams();
            params.setMargins(prefRightTextMarginLeft, 0, 0, 0);
            rightText.setLayoutParams(params);
        }

        if(1<prefRightTextSize){
            TextPaint mTextPaint = rightText.getPaint(); // 获取影响文字宽度的参数
            mTextPaint.setTextSize(prefRightTextSize);
        }

        // The right text is right-aligned unless the align-left attribute is true.
        if(prefRightTextAlignLeft){
            rightText.setGravity(Gravity.LEFT);
        }else{
            rightText.setGravity(Gravity.RIGHT);
        }
        // The WithIntrinsicBounds variant sizes the drawable itself, so no setBounds call is
        // needed here.
        if (prefLeftTextRightDrawable != -1){
            Drawable drawable= getResources().getDrawable(prefLeftTextRightDrawable);
            // 参数分别为左上右下，这里设置右侧图片
            leftText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        //因为高度是均匀分的，取文字大小最大的
        int maxTextSize = prefLeftTextSize > prefRightTextSize ? prefLeftTextSize :prefRightTextSize;
        //因为可能文字大小对于item最小高度，这里也要取大
        int prefMinHeightSize =maxTextSize > prefMinHeight ? maxTextSize:prefMinHeight;

        // 图片大于容器高度，不参与中心计算
        int prefLeftImageMarginTop = prefLeftImageHeight > prefMinHeightSize ? 0 : (prefMinHeightSize - prefLeftImageHeight) / 2;
        int prefRightImageMarginTop = prefRightImageHeight > prefMinHeightSize ? 0 : (prefMinHeightSize - prefRightImageHeight) / 2;

        LinearLayout.LayoutParams params;
        // The top margin and TOP gravity are applied only inside this branch, so they take effect
        // only when the image also has a positive left or right margin. They also need the
        // gravity-top attribute and a computed top margin above zero.
        if (prefLeftImageMarginRight > 0 || prefLeftImageMarginLeft > 0) {
            params = (LinearLayout.LayoutParams) leftImage.getLayoutParams();
            if (prefImageGravityTop && prefLeftImageMarginTop > 0){
                params.gravity = Gravity.TOP;
                params.setMargins(prefLeftImageMarginLeft, prefLeftImageMarginTop, prefLeftImageMarginRight, 0);
            }else{
                params.setMargins(prefLeftImageMarginLeft, 0, prefLeftImageMarginRight, 0);
            }
           leftImage.setLayoutParams(params);
        }

        if(prefRightImageMarginRight > 0 || prefRightImageMarginLeft > 0){
            params = (LinearLayout.LayoutParams) rightImage.getLayoutParams();
            if (prefImageGravityTop && prefRightImageMarginTop > 0){
                params.gravity = Gravity.TOP;
                params.setMargins(prefRightImageMarginLeft, prefRightImageMarginTop, prefRightImageMarginRight, 0);
            }else{
                params.setMargins(prefRightImageMarginLeft, 0, prefRightImageMarginRight, 0);
            }
            rightImage.setLayoutParams(params);
        }
        // Checked last, so a false value hides the right image even when an image resource was set
        // above.
        if(!prefRightImageShow){
            rightImage.setVisibility(View.GONE);
        }
    }

    public void setmPrefLeftImage(int mPrefLeftImage) {
        this.leftImage.setImageResource(mPrefLeftImage);
    }

    public void setPrefRightImage(int mPrefRightImage) {
        this.rightImage.setImageResource(mPrefRightImage);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setPrefRightImageViewShow(int show){
        this.rightImage.setVisibility(show);
    }

    public void setPrefLeftTextHint(int resId) {
        this.leftText.setHint(resId);
    }

    public void setPrefLeftTextHint(String mPrefLeftTextHint) {
        this.leftText.setHint(mPrefLeftTextHint);
    }

    public void setPrefLeftText(int mPrefLeftText) {
        this.leftText.setText(mPrefLeftText);
    }

    public void setPrefLeftText(String mPrefLeftText) {
        this.leftText.setText(mPrefLeftText);
    }

    public String getPrefLeftText() {
        return leftText.getText().toString();
    }

    public void setcTextColor(int color){
        this.leftText.setTextColor(color);
    }

    public void setPrefRightTextColor(int color){
        this.rightText.setTextColor(color);
    }

    public void setPrefRightTextHint(int resId) {
        this.rightText.setHint(resId);
    }

    public void setPrefRightTextHint(String mPrefRightTextHint) {
        this.rightText.setHint(mPrefRightTextHint);
    }

    public void setPrefRightText(int mPrefRightText) {
        this.rightText.setText(mPrefRightText);
    }

    public void setPrefRightText(String mPrefRightText) {
        this.rightText.setText(mPrefRightText);
    }

    public String getPrefRightText() {
        return rightText.getText().toString();
    }

    /**
     * Replaces both texts in one call. Hints and styling stay as configured.
     */
    public void setTexts(String leftStr,String rightStr) {
        this.leftText.setText(leftStr);
        this.rightText.setText(rightStr);
    }

    /**
     * Shows the TextView's error indicator and popup on the left text.
     */
    public void setPrefLeftError(String errorStr){
        leftText.setError(errorStr);
    }
    public void setPrefRightError(String errorStr){
        rightText.setError(errorStr);
    }

}
