/*
 * Caps the height of a FrameLayout at 60% of the display height, a limit computed once in the
 * constructor. onMeasure rewrites the incoming height spec before the normal FrameLayout measuring
 * runs.
 */
package com.valtelin.imagepicker.ui;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class MaxHeightLayout extends FrameLayout {

    private int maxHeight;


    public MaxHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // For a 2000 px display this gives 1200 px; the value does not change if the display later
        // rotates.
        maxHeight = (int) (getScreenHeight(context) * 0.6); // max height is 60% of the screen
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            final int hSize = View.MeasureSpec.getSize(heightMeasureSpec);
            final int hMode = View.MeasureSpec.getMode(heightMeasureSpec);

            // Traced with maxHeight 1200: AT_MOST 1500 becomes AT_MOST 1200; EXACTLY 800 stays
            // EXACTLY 800; UNSPECIFIED becomes AT_MOST 1200, so content shorter than the cap keeps
            // its own height.
            switch (hMode) {
                case View.MeasureSpec.AT_MOST:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(hSize, maxHeight), View.MeasureSpec.AT_MOST);
                    break;
                case View.MeasureSpec.UNSPECIFIED:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
                    break;
                case View.MeasureSpec.EXACTLY:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(hSize, maxHeight), View.MeasureSpec.EXACTLY);
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @return screen height in pixels
     */
    public int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();


        // Init a new point that will represent the screen resolution
        Point theScreenResolution = new Point();

        // Display.getSize reports the usable area, which may leave out system decorations, so the
        // result can be less than the physical panel height.
        display.getSize(theScreenResolution);

        return theScreenResolution.y;
    }
}
