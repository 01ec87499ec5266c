/*
 * Forwards every gesture callback to a replaceable delegate listener. Callers can swap the gesture
 * handling at any time through setDelegate without rebuilding the GestureDetector that holds this
 * listener. Each boolean callback returns exactly what the current delegate returns.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * This is a glue class that just delegates performing the callback's actions via a delegate that can freely
 * be changed. The initial delegate is just a no-op.
 */
public class DelegatingGestureListener extends GestureDetector.SimpleOnGestureListener {

  /**
   * The default is a bare SimpleOnGestureListener, whose boolean callbacks return false. Gestures
   * therefore go unhandled until a real delegate is set.
   */
  private GestureDetector.SimpleOnGestureListener delegate = new GestureDetector.SimpleOnGestureListener();

  /**
   * Each callback dereferences the delegate without a check, so the delegate must not be null.
   */
  public void setDelegate(GestureDetector.SimpleOnGestureListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onLongPress(MotionEvent event) {
    delegate.onLongPress(event);
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return delegate.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return delegate.onFling(e1, e2, velocityX, velocityY);
  }

  @Override
  public void onShowPress(MotionEvent e) {
    delegate.onShowPress(e);
  }

  @Override
  public boolean onDown(MotionEvent e) {
    return delegate.onDown(e);
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    return delegate.onDoubleTap(e);
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent e) {
    return delegate.onDoubleTapEvent(e);
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    return delegate.onSingleTapConfirmed(e);
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return delegate.onSingleTapUp(e);
  }
}
