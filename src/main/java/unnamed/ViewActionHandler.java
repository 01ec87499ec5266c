package unnamed;

import android.view.View;

/**
 * Lets each view decide whether drag and swipe gestures apply to it.
 */
public interface ViewActionHandler {

    /**
     * Return true if the view is draggable; return false otherwise.
     */
    boolean isViewDraggable(View view);

    /**
     * Return true if the view is swipeable; return false otherwise.
     */
    boolean isViewSwipeable(View view);

}
