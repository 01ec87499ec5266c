/*
 * Tracks which pointer drives the gesture and passes its coordinates to the base detector.
 * onTouchEvent updates the active pointer id for each action, then recomputes pointerIndex before
 * delegating to super. getActiveX and getActiveY read their coordinates at that index.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

/**
 * <p>
 * Gesture detector that keeps following the active pointer when one of several touching fingers is lifted.
 * 
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiPointerGestureDetector extends BaseGestureDetector {

    /**
     * Id of the pointer being followed; -1 when no gesture is in progress.
     */
    private int mActivePointerId = -1;

    private int pointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getActiveX(MotionEvent ev) {
        try {
            // If pointerIndex is invalid, such as -1 from findPointerIndex, reading fails and the
            // first pointer's coordinate is used instead.
            return ev.getX(pointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(pointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            mActivePointerId = ev.getPointerId(0);
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // Local index of the pointer being lifted; it shadows the pointerIndex field.
            final int pointerIndex = ViewCompatHelper.getActionIndex(ev.getAction());
            final int pointerId = ev.getPointerId(pointerIndex);
            if (pointerId == mActivePointerId) {
                // This was our active pointer going up. Choose a new
                // active pointer and adjust accordingly.
                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                // With two fingers down and index 0 lifted, the pointer at index 1 becomes active.
                // The inherited currentX and currentY are then reset to that pointer's position.
                mActivePointerId = ev.getPointerId(newPointerIndex);
                currentX = ev.getX(newPointerIndex);
                currentY = ev.getY(newPointerIndex);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mActivePointerId = -1;
            break;
        }
        // Falls back to pointer id 0 when no pointer is active, so pointerIndex is recomputed on
        // every event.
        pointerIndex = ev.findPointerIndex(mActivePointerId != -1 ? mActivePointerId : 0);
        return super.onTouchEvent(ev);
    }

}
