/*
 * Watches the RecyclerView's touches for taps on headers that StickyHeaderDecoration draws.
 * onInterceptTouchEvent claims a gesture that starts over a header, and both touch callbacks feed
 * a GestureDetector. A single tap-up is looked up again in the decoration and passed to the
 * listener. With no listener set, nothing is intercepted.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a header that StickyHeaderDecoration drew into onHeaderClick, with the tap's
 * position inside the header.
 */
public class HeaderTouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final StickyHeaderDecoration decoration;
    private final GestureDetector detector;
    private HeaderClickListener headerClickListener;

    public interface HeaderClickListener {
        void onHeaderClick(View header, int position, long headerId, int x, int y);
    }

    public HeaderTouchListener(RecyclerView recyclerView, StickyHeaderDecoration decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
        detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onTap((int) e.getX(), (int) e.getY());
            }
        });
    }

    public void setHeaderClickListener(HeaderClickListener listener) {
        this.headerClickListener = listener;
    }

    private boolean onTap(int x, int y) {
        int position = decoration.findHeaderPositionUnder(x, y);
        if (position == -1 || headerClickListener == null) {
            return false;
        }
        Rect rect = decoration.getHeaderRect(position);
        View header = decoration.getHeaderView(recyclerView, position);
        // The tap is given relative to the header's corner: a tap at (120, 40) on a header whose
        // rect starts at (100, 30) reports (20, 10).
        headerClickListener.onHeaderClick(header, position, decoration.getHeaderId(position),
                x - rect.left, y - rect.top);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (headerClickListener == null) {
            return false;
        }
        boolean tapped = detector.onTouchEvent(e);
        // Claiming ACTION_DOWN over a header makes RecyclerView send the rest of that gesture to
        // onTouchEvent, where the detector can see the tap-up, instead of to the item under the
        // header.
        return tapped || (e.getAction() == MotionEvent.ACTION_DOWN
                && decoration.findHeaderPositionUnder((int) e.getX(), (int) e.getY()) != -1);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
