/*
 * Draws a thin horizontal line with an upward triangular notch under the selected tab. setTabs
 * records each tab view's on-screen center x, tags the view with its index as a string and gives
 * it a shared click listener. A click marks that view selected, updates currentTab and notifies
 * the listeners, and each redraw places the notch at the stored center. onMeasure fixes the line's
 * y before drawing, and setTabs needs the tabs already laid out because it reads their visible
 * rectangles only once.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

public class TriIndicatorView extends View {
    /**
     * Baseline y of the line, set in onMeasure.
     */
    private int mStartY;
    private int strokeWidth;
    private int triangleWidth;
    private int triangleHeight;
    private int triangleCenterX;
    private int mIndicatorColor;
    Paint mPaint;
    /**
     * -1 means no tab is chosen, which lets onDraw fall back to the anchor view or a plain line.
     */
    private int currentTab = -1;


    /**
     * Screen x centers, indexed like tabViews; they are drawn as local x unchanged, so they line
     * up only where this view's left edge is at screen x 0.
     */
    private List<Integer> tabCenters;
    private List<View> tabViews;


    private int tabAnchorId;

    private OnTabChangedListener onTabChangedListener;
    private OnTabClickListener tabClickListener;

    private boolean displayTriangle = true;

    /**
     * Takes effect on the next redraw, since nothing is invalidated here.
     */
    public void setDisplayTriangle(boolean displayTriangle) {
        this.displayTriangle = displayTriangle;
    }

    public TriIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        mIndicatorColor = Color.parseColor("#dddddd");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        strokeWidth = 1;
        triangleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, dm);
        triangleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);

        tabCenters = new ArrayList<>();
        tabViews = new ArrayList<>();


        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TriIndicatorView);
        // A resource id of 0 means no anchor, so a plain line is shown until a tab is chosen.
        int pointId = typedArray.getResourceId(2, 0);
        if (pointId != 0) {
            tabAnchorId = pointId;
        }

        // Attribute value in pixels, otherwise the 1 px default.
        strokeWidth = typedArray.getDimensionPixelSize(4, strokeWidth);

        typedArray.recycle();

        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mIndicatorColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the notch turned off, only the full-width line is drawn.
        if (!displayTriangle) {
            Path path = new Path();
            path.moveTo(0, mStartY);
            path.lineTo(getWidth(), mStartY);
            canvas.drawPath(path, mPaint);
            return;
        }
        // A currentTab at or past the number of recorded centers matches no branch, so nothing is
        // drawn, for example when a tab is set before setTabs runs.
        if (tabCenters != null && tabCenters.size() > currentTab && currentTab >= 0) {
            triangleCenterX = tabCenters.get(currentTab);
            drawTriangle(canvas);
        } else if (tabAnchorId != 0 && currentTab < 0) {
            // The anchor is looked up from the root on every draw, and its screen center is used
            // in the same way as the tab centers.
            View startView = getRootView().findViewById(tabAnchorId);
            Rect rect = new Rect();
            startView.getGlobalVisibleRect(rect);
            triangleCenterX = rect.centerX();
            drawTriangle(canvas);
        } else if (currentTab < 0) {
            Path path = new Path();
            path.moveTo(0, mStartY);
            path.lineTo(getWidth(), mStartY);
            canvas.drawPath(path, mPaint);
        }
    }

    private void drawTriangle(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, mStartY);
        // Traces the line, the left base, the apex, the right base, then the line again; a center
        // of 200 with an 18 dp width at density 2 (36 px) gives a base from 182 to 218 and an apex
        // 20 px above the line.
        path.lineTo(triangleCenterX - triangleWidth / 2, mStartY);
        path.lineTo(triangleCenterX, mStartY - triangleHeight);
        path.lineTo(triangleCenterX + triangleWidth / 2, mStartY);
        path.lineTo(getWidth(), mStartY);
        canvas.drawPath(path, mPaint);
    }

    public void setTabs(View... args) {
        Rect rect = new Rect();
        tabCenters.clear();
        tabViews.clear();
        for (int i = 0; i < args.length; i++) {
            args[i].getGlobalVisibleRect(rect);
            tabCenters.add(rect.centerX());
            // The click listener parses this index string back into a position.
            args[i].setTag(i + "");
            args[i].setOnClickListener(tabViewClickListener);
            tabViews.add(args[i]);
        }
        invalidate();
    }

    public void setTabs(List<View> args) {
        Rect rect = new Rect();
        tabCenters.clear();
        tabViews.clear();
        for (int i = 0; i < args.size(); i++) {
            args.get(i).getGlobalVisibleRect(rect);
            tabCenters.add(rect.centerX());
            args.get(i).setTag(i + "");
            args.get(i).setOnClickListener(tabViewClickListener);
            tabViews.add(args.get(i));
        }
        invalidate();
    }

    private OnClickListener tabViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on the string tag set in setTabs; parsing fails if the view's tag was
            // replaced.
            int pos = Integer.parseInt(v.getTag().toString());
            // Clicking the current tab again does nothing, so the listeners fire only when the
            // selection changes.
            if (currentTab != pos) {
                v.setSelected(true);
                for (View view : tabViews) {
                    if (v != view) {
                        view.setSelected(false);
                    }
                }
                // Redraws first, then calls the change listener, then the click listener.
                setCurrentTab(pos);
                if (onTabChangedListener != null) {
                    onTabChangedListener.onTabChanged(pos);
                }
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(pos, v);
                }
            }
        }
    };

    public void setOnTabChangedListener(OnTabChangedListener l) {
        this.onTabChangedListener = l;
    }

    public void setTabClickedListener(OnTabClickListener tabClickedListener) {
        this.tabClickListener = tabClickedListener;
    }

    /**
     * The new color shows only after the next invalidate.
     */
    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        mPaint.setColor(mIndicatorColor);
    }

    /**
     * No range check: a negative value restores the anchor or plain-line look, and a value past
     * the last tab draws nothing.
     */
    public void setCurrentTab(int tab) {
        currentTab = tab;
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public interface OnTabChangedListener {
        void onTabChanged(int position);
    }

    public interface OnTabClickListener {
        void onTabClick(int position, View view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            // An exact height puts the line at the bottom; for example, 60 px with a 1 px stroke
            // gives y = 59.
            mStartY = heightSize - strokeWidth;
        } else {
            // Otherwise the line sits one triangle height plus one stroke below the top, leaving
            // room for the apex.
            mStartY = triangleHeight + strokeWidth;
        }
    }

}
