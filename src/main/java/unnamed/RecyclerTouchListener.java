/*
 * On ACTION_DOWN, decides from the host's holder checks which row may slide, and resets the drag
 * state. On ACTION_MOVE, takes over the gesture once the finger moves sideways past the touch slop
 * and further than it moves vertically. onTouchEvent then scrolls the row's content between 0 and
 * the menu width, and on release snaps it fully open or shut, remembering an open row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swiping a row left slides it over to show its menu (the row's last child, as wide as the host
 * says); letting go opens the menu when more than half of it shows. Touching another row closes an
 * open one.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private final TouchHost host;
    private final int touchSlop;
    private View row;
    private View openRow;
    private int menuWidth;
    private float downX;
    private float downY;
    private int startScroll;
    private boolean dragging;

    public interface TouchHost {
        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findChildViewUnder(float x, float y);

        boolean isCartItemHolder(RecyclerView.ViewHolder holder);

        /** The menu's width in pixels for that row, or -1 when the row has no menu. */
        int getHeaderWidth(RecyclerView.ViewHolder childHolder);
    }

    public RecyclerTouchListener(Context context, TouchHost host) {
        this.host = host;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                dragging = false;
                row = null;
                View child = host.findChildViewUnder(e.getX(), e.getY());
                if (openRow != null && openRow != child) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                if (child != null) {
                    RecyclerView.ViewHolder holder = host.getChildViewHolder(child);
                    // Only cart item rows with a positive width take part. A non-cart row, or a
                    // width of -1 or 0, leaves row null, so its moves are never intercepted.
                    menuWidth = host.isCartItemHolder(holder) ? host.getHeaderWidth(holder) : -1;
                    if (menuWidth > 0) {
                        row = child;
                        // Starting from the row's current scroll lets a drag on an already open
                        // row continue from its open position.
                        startScroll = child.getScrollX();
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - e.getX();
                // Example: with a slop of 8 px, a move of 12 px left and 3 px down starts
                // dragging; 12 px left and 20 px down leaves the gesture to the list's own
                // scrolling.
                if (row != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (row == null) {
            return;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: with menuWidth 200 and startScroll 0, a finger 50 px left of downX
                // gives 50. Going past 200 clamps to 200, and going right of the start clamps to
                // 0.
                int scroll = startScroll + (int) (downX - e.getX());
                row.scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Integer half: with a width of 200, the row opens only above 100, and exactly 100
                // closes it.
                boolean open = row.getScrollX() > menuWidth / 2;
                row.scrollTo(open ? menuWidth : 0, 0);
                openRow = open ? row : null;
                dragging = false;
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
