/*
 * Turns touch drags, flings and programmatic scrolls into integer deltas passed to
 * ScrollListener.onScroll2. Drags report deltas straight from ACTION_MOVE, while flings and
 * smoothScrollBy run a Scroller that the handler steps one message at a time. When a MSG_FLING run
 * ends, settle() posts MSG_SETTLE, and when that run ends notifyStop fires. The scrolling flag
 * pairs onStarted with onScrollStopped so each fires once per scroll. The no-argument Handler
 * binds to the creating thread's looper, so the controller must be built on a thread that has one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollController {
    private ScrollController.ScrollListener listener;
    private Scroller scroller;
    private int currentOffset;
    private boolean scrolling;
    private float lastTouchY;
    private Context context;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The offset restarts at 0 so the handler's deltas are measured from where the fling
            // starts.
            ScrollController.this.currentOffset = 0;
            // The scroller moves opposite to the finger's velocity, with unbounded Y limits.
            // Because the handler reports old minus new position, a downward fling still yields
            // positive deltas, like a downward drag.
            ScrollController.this.scroller.fling(0, ScrollController.this.currentOffset, 0, (int)(-velocityY), 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            ScrollController.this.scheduleMessage(ScrollController.this.MSG_FLING);
            return true;
        }
    };
    private final int MSG_FLING = 0;
    private final int MSG_SETTLE = 1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ScrollController.this.scroller.computeScrollOffset();
            int curYPos = ScrollController.this.scroller.getCurrY();
            // The delta is previous minus current position. A smoothScrollBy(100) step that
            // reaches 30 from 0 reports -30, so the steps add up to -100.
            int diff = ScrollController.this.currentOffset - curYPos;
            ScrollController.this.currentOffset = curYPos;
            if(diff != 0) {
                ScrollController.this.listener.onScroll2(diff);
            }

            // Once the integer position equals the final Y, the scroller is forced finished,
            // ending the loop without waiting out the rest of the duration.
            if(Math.abs(curYPos - ScrollController.this.scroller.getFinalY()) < 1) {
                ScrollController.this.scroller.getFinalY();
                ScrollController.this.scroller.forceFinished(true);
            }

            // An unfinished scroller reposts the same message. A finished MSG_FLING run (what 0)
            // moves on to settle, and a finished settle run ends with notifyStop.
            if(!ScrollController.this.scroller.isFinished()) {
                ScrollController.this.handler.sendEmptyMessage(msg.what);
            } else if(msg.what == 0) {
                ScrollController.this.settle();
            } else {
                ScrollController.this.notifyStop();
            }

        }
    };

    public ScrollController(Context context, ScrollController.ScrollListener listener) {
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Stops the running animation and replaces the Scroller; only animations started afterwards
     * use the new interpolator.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.scroller.forceFinished(true);
        this.scroller = new Scroller(this.context, interpolator);
    }

    public void smoothScrollBy(int distance, int time) {
        this.scroller.forceFinished(true);
        this.currentOffset = 0;
        // A time of 0 falls back to 400 ms.
        this.scroller.startScroll(0, 0, 0, distance, time != 0?time:400);
        this.scheduleMessage(this.MSG_FLING);
        this.notifyStart();
    }

    public void stop() {
        // Only the scroller stops. A queued step then finds it finished and goes on to settle or
        // notifyStop.
        this.scroller.forceFinished(true);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            // Stops any running animation and pending steps so the finger takes over.
            case MotionEvent.ACTION_DOWN:
                this.lastTouchY = event.getY();
                this.scroller.forceFinished(true);
                this.cancelMessages();
                break;
            // lastTouchY only moves once a whole pixel is reported, so sub-pixel moves accumulate
            // instead of being lost to the int cast.
            case MotionEvent.ACTION_MOVE:
                int distanceY = (int)(event.getY() - this.lastTouchY);
                if(distanceY != 0) {
                    this.notifyStart();
                    this.listener.onScroll2(distanceY);
                    this.lastTouchY = event.getY();
                }
        }

        // Settle runs only when the detector did not consume the up, so a fling is not followed by
        // an immediate settle.
        if(!this.gestureDetector.onTouchEvent(event)) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_UP:
                    this.settle();
            }
        }

        return true;
    }

    private void scheduleMessage(int message) {
        this.cancelMessages();
        this.handler.sendEmptyMessage(message);
    }

    private void cancelMessages() {
        this.handler.removeMessages(this.MSG_FLING);
        this.handler.removeMessages(this.MSG_SETTLE);
    }

    private void settle() {
        // If onPrepareSettle calls smoothScrollBy, the scheduleMessage below replaces that call's
        // MSG_FLING with MSG_SETTLE. That animation then runs as the settle phase and ends in
        // notifyStop instead of another settle.
        this.listener.onPrepareSettle();
        this.scheduleMessage(this.MSG_SETTLE);
    }

    private void notifyStart() {
        if(!this.scrolling) {
            this.scrolling = true;
            this.listener.onStarted();
        }

    }

    void notifyStop() {
        if(this.scrolling) {
            this.listener.onScrollStopped();
            this.scrolling = false;
        }

    }

    public interface ScrollListener {
        void onScroll2(int distance);

        void onStarted();

        void onPrepareSettle();

        void onScrollStopped();
    }
}
