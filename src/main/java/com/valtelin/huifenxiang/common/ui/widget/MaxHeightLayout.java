/*
 * Caps a FrameLayout's measured height. The cap comes from an XML dimension or, when that is
 * absent or not positive, from a fraction of the display height. onMeasure rewrites the height
 * spec before passing it to FrameLayout.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valtelin.huifenxiang.R;

public class MaxHeightLayout extends FrameLayout{
    private int maxHeight;
    public MaxHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLayout);
        maxHeight = tArray.getDimensionPixelOffset(0, 0);

        // without an explicit height, use a fraction of the screen height
        if (maxHeight<=0){
            // The fraction attribute defaults to 0.6, so a 1920 px tall display gives 1152. A
            // fraction that makes this 0 turns the cap off.
            maxHeight = (int) (getScreenHeight(context) * tArray.getFloat(1, 0.6f));
        }
        tArray.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (maxHeight>0){
            int hSize = MeasureSpec.getSize(heightMeasureSpec);
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            switch (hMode){
                case MeasureSpec.AT_MOST:
                    // Both bounded modes keep their mode and take the smaller of the parent's size
                    // and the cap.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(hSize,maxHeight),MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.EXACTLY:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(hSize,maxHeight),MeasureSpec.EXACTLY);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    // With no limit from the parent, the cap becomes an upper bound, so children
                    // may measure smaller.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST);
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getScreenHeight(Context context){
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point theScreenResolution = new Point();
        display.getSize(theScreenResolution);
        // Uses Display.getSize, which gives the app's usable height and not always the full panel.
        return theScreenResolution.y;
    }
}
