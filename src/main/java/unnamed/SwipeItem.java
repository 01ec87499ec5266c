package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * item 侧滑布局
 */
public interface SwipeItem {


    /**
     * Ties this item to its list and to the content and swipe views it is built from.
     */
    void bindViews(Chainable swipeMenuRecyclerView, View contentView, View swipeView);

    /**
     * 是否在滑动
     */
    boolean isDragging();


    /**
     * 设置侧滑事件监听
     */
    void setSwipeListener(ViewActionHandler swipeListener);


    /**
     * 设置是否可以滑动
     */
    void setSwipeEnabled(boolean isEnabled);

    void handleTouch(MotionEvent e);



    /**
     * 收起 swipeMenu
     */
    void resetItem();



    /**
     * 返回 contentView
     */
    View getContentView();

    View getView();



    /**
     * Return's true if the swipeMenu itemView is expanded.
     *
     * @return TRUE if the swipeMenu itemView is expanded. <p/>
     * FALSE otherwise.
     */
    boolean isExpanded();

    void setOffset(int offset);

    void moveTo(int x, int y);


    /**
     * Builds a listener for a ValueAnimator. The caller supplies the list, the menu view height
     * and the touched point.
     */
    ValueAnimator.AnimatorUpdateListener createAnimatorListener(Chainable swipeMenuRecyclerView,
                                                                int swipeMenuViewHeight, int touchedX, int touchedY);

    /**
     * These methods mirror View's measure and layout methods. They take the same MeasureSpec
     * values and pixel bounds, so callers can size and place the item like a View.
     */
    void measure(int widthMeasureSpec, int heightMeasureSpec);

    int getMeasuredWidth();

    ViewGroup.LayoutParams getLayoutParams();


    void layout(int left, int top,int right,int bootom);
    int getMeasuredHeight();
}
