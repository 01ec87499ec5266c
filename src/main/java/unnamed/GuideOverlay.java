/*
 * Draws a full-screen guide overlay on an activity's decor view: an EasyGuideView gets the areas
 * to highlight, the indicator views placed by offset, and an empty centred container. The Builder
 * collects the views and flags, and build passes them to the constructor. show must run before
 * dismiss, because dismiss uses the guideView that show creates. Touches on the overlay then
 * decide, by dismissAnyWhere and performViewClick, whether to dismiss it, report the touched
 * highlighted view to the listener and perform that view's click.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtelin.huifenxiang.common.ui.guide.view.EasyGuideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导蒙层
 */
public class GuideOverlay {
    private Activity mActivity;
    /**
     * A new one is created on each show call; dismiss releases it and removes it from decorView.
     */
    private EasyGuideView guideView;
    /**
     * The window's decor view, cast to FrameLayout in the constructor; the overlay is added to it
     * at match-parent size.
     */
    private FrameLayout decorView;
    private LinearLayout container;

    private List<AnchorView> highlightAreas = new ArrayList<>(); // 要镂空的view
    private List<OffsetView> indicators = new ArrayList<>(); //箭头的 view
    private boolean dismissAnyWhere;
    private boolean performViewClick;
    /**
     * Told about show, dismiss and the highlighted view that was touched; each call site checks it
     * for null.
     */
    private DialogListener listener;

    /**
     * Keeps the given lists themselves, so changes made to them later are still seen by show.
     */
    public GuideOverlay(Activity activity, List<AnchorView> areas, List<OffsetView> indicators, boolean dismissAnyWhere, boolean performViewClick) {
        this.mActivity = activity;
        this.highlightAreas = areas;
        this.indicators = indicators;
        this.dismissAnyWhere = dismissAnyWhere;
        this.performViewClick = performViewClick;
        decorView = (FrameLayout) mActivity.getWindow().getDecorView();
    }

    //Builder
    public static class Builder {
        boolean performViewClick;
        List<AnchorView> areas = new ArrayList<>(); // 要镂空的view
        List<OffsetView> tips = new ArrayList<>(); // 箭头的view
        /**
         * Defaults to true, so an overlay built with no other settings closes on a tap outside a
         * highlighted view.
         */
        boolean dismissAnyWhere = true;
        Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The drawable is wrapped in a new ImageView with no layout params, so addViewWithOffset
         * later gives it WRAP_CONTENT size.
         */
        public Builder addIndicator(@DrawableRes int res, int offX, int offY) { // 如果是drawble，需要new一个ImageView对象

            final ImageView ivIndicator = new ImageView(activity);
            ivIndicator.setImageResource(res);
            tips.add(new OffsetView(ivIndicator, offX, offY));
            return this;
        }


        /**
         * The given layoutParams object is modified in show by the offset rules and margins.
         */
        public Builder addView(View view, int offX, int offY, RelativeLayout.LayoutParams layoutParams) {
            tips.add(new OffsetView(view, offX, offY, layoutParams));
            return this;
        }

        public GuideOverlay build() {
            GuideOverlay guide = new GuideOverlay(activity, areas, tips, dismissAnyWhere, performViewClick);
            return guide;
        }
    }

    //展示
    public void show() {
        guideView = new EasyGuideView(mActivity);
        guideView.setHightLightAreas(highlightAreas);
        container = new LinearLayout(mActivity);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);

        //add指示器
        if (indicators != null) {
            for (OffsetView tipsView : indicators) {
                addViewWithOffset(tipsView.view, tipsView.offsetX, tipsView.offsetY, tipsView.layoutParams);
            }
        }

        //add容器
        addViewWithOffset(container, Integer.MAX_VALUE, Integer.MAX_VALUE,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Match-parent in the decor view makes the overlay cover the whole window, on top of its
        // existing children.
        decorView.addView(guideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Without either flag no listener is set, so nothing here dismisses the overlay.
        if (dismissAnyWhere || performViewClick) {
            guideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    //返回值，决定是否传递事件到自view，如果返回true，则将不会再向下传递事件
                    boolean isHandledEvent = true;
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_UP:
                            // Down and move are consumed by returning true; only the up event
                            // returns false, so the overlay's own touch handling also sees it.
                            isHandledEvent = false;
                            if (highlightAreas.size() > 0) {
                                // Each highlighted area is checked separately, so with
                                // dismissAnyWhere a tap inside one area still calls dismiss for
                                // every other area it misses; dismiss tolerates these repeated
                                // calls.
                                for (AnchorView anchorView : highlightAreas) {
                                    final View v = anchorView.view;
                                    if (v != null && isTouchInside(v, motionEvent)) {
                                        dismiss();
                                        if (listener != null) {
                                            listener.onViewCreated(v);
                                        }
                                        // The click runs after dismiss, so the target view handles
                                        // it with the overlay already removed.
                                        if (performViewClick) {
                                            v.performClick();
                                        }
                                    } else {
                                        if (dismissAnyWhere) {
                                            dismiss();
                                        }
                                    }
                                }
                            } else {
                                // With no highlighted areas any tap closes the overlay, whatever
                                // dismissAnyWhere says.
                                dismiss();
                            }
                            break;
                        default:
                            break;
                    }
                    return isHandledEvent;
                }
            });
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    //消失
    public void dismiss() {
        // release runs on every call, but removal and onDismiss happen only while guideView is
        // still a child at a positive index, so repeated calls report the dismissal once.
        guideView.release();
        if (decorView.indexOfChild(guideView) > 0) {
            decorView.removeView(guideView);
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    //将一个 view 根据其 offsetX offsetY 添加到 guideView 中
    private void addViewWithOffset(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams layoutParams) {
        if (layoutParams == null)
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Integer.MAX_VALUE centres the view. A negative value measures from the right edge, e.g.
        // offsetX -20 aligns it right with rightMargin 20. Zero or a positive value is a left
        // margin, e.g. 30 gives leftMargin 30.
        if (offsetX == Integer.MAX_VALUE) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (offsetX < 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.rightMargin = -offsetX;
        } else {
            layoutParams.leftMargin = offsetX;
        }

        // Same scheme vertically: MAX_VALUE centres, a negative value is a bottom margin measured
        // from the bottom edge, and any other value is a top margin.
        if (offsetY == Integer.MAX_VALUE) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (offsetY < 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.bottomMargin = -offsetY;
        } else {
            layoutParams.topMargin = offsetY;
        }
        guideView.addView(view, layoutParams);
    }

    public boolean isTouchInside(View view, MotionEvent ev) {
        //获取当前view左上角的坐标
        int[] location = new int[2]; //location.length = 2
        // location holds screen coordinates, while ev.getX and getY are relative to the overlay
        // receiving the touch; the two agree as far as the overlay, which fills the decor view,
        // starts at the screen origin.
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        //判断当前点击的坐标是否在当前view的范围之内
        if (ev.getX() < x ||
                ev.getX() > x + view.getWidth() ||
                ev.getY() < y ||
                ev.getY() > y + view.getHeight()) {
            return false;
        }
        return true;
    }
}
