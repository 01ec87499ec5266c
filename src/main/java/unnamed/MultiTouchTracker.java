/*
 * Tracks up to two touch pointers from Android MotionEvents in fixed slots, keeping a start and a
 * current coordinate per slot and notifying an optional Listener when tracking starts, on each
 * move while tracking, and when it stops. Down and up events reassign the slots from the event and
 * reset both start and current positions. Move events only refresh current positions, looked up by
 * stored pointer id. Cancel stops tracking and clears every slot. The getters hand out the live
 * internal arrays, so callers see later updates and any writes they make change the tracker's
 * state.
 */
package unnamed;

import android.view.MotionEvent;

public class MultiTouchTracker {

  public static MultiTouchTracker create() {
    return new MultiTouchTracker();
  }

  public interface Listener {
    void onStart(MultiTouchTracker tracker);
    void onPointersMoved(MultiTouchTracker tracker);
    void onStop(MultiTouchTracker tracker);
  }

  private Listener listener = null;
  public MultiTouchTracker() {
    reset();
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * A pointer id of -1 marks an empty slot. No listener call is made here, which is why
   * ACTION_CANCEL calls stopTracking before reset.
   */
  public void reset() {
    tracking = false;
    activePointers = 0;
    for (int i = 0; i < 2; i++) {
      pointerIds[i] = -1;
    }
  }

  /**
   * Subclasses can override this hook; returning false keeps both down and move events from
   * starting tracking.
   */
  protected boolean canStart() {
    return true;
  }

  /**
   * The listener runs before the flag is set, so onStart still sees tracking as false;
   * stopTracking clears the flag before onStop.
   */
  private void startTracking() {
    if (!tracking) {
      if (listener != null) {
        listener.onStart(this);
      }

      tracking = true;
    }
  }

  private void stopTracking() {
    if (tracking) {
      tracking = false;

      if (listener != null) {
        listener.onStop(this);
      }
    }
  }

  // Skips the pointer that is being lifted by this event.
  private int resolvePointerIndex(MotionEvent motionEvent, int i) {
    final int pointerCount = motionEvent.getPointerCount();
    final int actionMasked = motionEvent.getActionMasked();
    final int actionIndex = motionEvent.getActionIndex();
    if ((actionMasked == MotionEvent.ACTION_UP ||
        actionMasked == MotionEvent.ACTION_POINTER_UP) && i >= actionIndex) {
      i++;
    }

    return i >= pointerCount ? -1 : i;

  }

  private static int countActivePointers(MotionEvent motionEvent) {
    final int pointerCount = motionEvent.getPointerCount();
    final int actionMasked = motionEvent.getActionMasked();
    final int actionCount = (actionMasked == MotionEvent.ACTION_UP ||
        actionMasked == MotionEvent.ACTION_POINTER_UP)
        ? pointerCount - 1 : pointerCount;

    return actionCount;
  }

  /**
   * Both start and current positions are overwritten, so every down or up event restarts the
   * gesture's baseline.
   */
  private void updatePointers(MotionEvent motionEvent) {
    activePointers = 0;
    for (int i = 0; i < pointerIds.length; i++) {
      final int idx = resolvePointerIndex(motionEvent, i);
      if (idx == -1) {
        pointerIds[i] = -1;
      } else {
        pointerIds[i] = motionEvent.getPointerId(idx);
        currentX[i] = startX[i] = motionEvent.getX(idx);
        currentY[i] = startY[i] = motionEvent.getY(idx);
        activePointers++;
      }
    }
  }

  private void updateCurrentPositions(MotionEvent motionEvent) {
    for (int i = 0; i < pointerIds.length; i++) {
      // findPointerIndex returns -1 for any id not in this event, including the -1 of an empty
      // slot, so those slots keep their old positions.
      final int idx = motionEvent.findPointerIndex(pointerIds[i]);
      if (idx != -1) {
        currentX[i] = motionEvent.getX(idx);
        currentY[i] = motionEvent.getY(idx);
      }
    }
  }


  /**
   * Always returns true, consuming every event, including action types not handled below.
   */
  public boolean onTouchEvent(MotionEvent motionEvent) {
    switch (motionEvent.getActionMasked()) {
      case MotionEvent.ACTION_POINTER_DOWN:
      case MotionEvent.ACTION_DOWN:
        actionCount = countActivePointers(motionEvent);
        updatePointers(motionEvent);
        if (activePointers > 0 && canStart()) {
          startTracking();
        }
        break;

      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_UP:
        actionCount = countActivePointers(motionEvent);
        updatePointers(motionEvent);
        stopTracking();
        break;

      case MotionEvent.ACTION_MOVE:
        updateCurrentPositions(motionEvent);
        // After an up event leaves one pointer down, tracking has stopped; the next move restarts
        // it with the remaining pointer.
        if (!tracking && activePointers > 0 && canStart()) {
          startTracking();
        }

        if (tracking && listener != null) {
          listener.onPointersMoved(this);
        }

        break;
      case MotionEvent.ACTION_CANCEL:
        actionCount = 0;
        stopTracking();
        reset();
        break;
    }

    return true;
  }

  /**
   * Rebases start positions to the current ones, so the listener sees onStop followed by onStart
   * with the new baseline.
   */
  public void flushPositions() {
    if (tracking) {
      stopTracking();
      for (int i = 0; i < 2; i++) {
        startX[i] = currentX[i];
        startY[i] = currentY[i];
      }

      startTracking();
    }
  }

  public int getPointerCount() {
    return activePointers;
  }

  public float[] getStartXs() {
    return startX;
  }

  public float[] getStartYs() {
    return startY;
  }

  public float[] getCurrentXs() {
    return currentX;
  }

  public float[] getCurrentYs() {
    return currentY;
  }


  private boolean tracking;
  private int activePointers;
  private int actionCount;

  private final int[] pointerIds = new int[2];
  private final float[] startX = new float[2];
  private final float[] startY = new float[2];
  private final float[] currentX = new float[2];
  private final float[] currentY = new float[2];
}
