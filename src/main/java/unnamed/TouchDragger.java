/*
 * Declares a touch handler that decides when a drag may start, tracks whether one is in progress
 * and reports it to a listener.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchDragger {

    boolean canStartDrag();

    void setDragListener(DragListener listener);

    boolean isDragging();

    boolean onTouchEvent(MotionEvent e);
}
