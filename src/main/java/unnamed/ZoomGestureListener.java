/*
 * Handles double-tap gestures on a ZoomableDraweeView through its ZoomableController. A double tap
 * without movement toggles between the maximum and minimum scale, while a double tap followed by a
 * drag zooms continuously, anchored at the point first pressed. The down event records that anchor
 * in view and image coordinates along with the starting scale, and the move and up events read
 * them.
 */
package unnamed;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valtelin.huifenxiang.common.ui.widget.zoomable.ZoomableDraweeView;

public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ZoomableDraweeView zoomableDraweeView;

    private final PointF downViewPoint = new PointF();
    private final PointF downImagePoint = new PointF();
    private float downScale = 1f;
    private boolean isScaling = false;

    public ZoomGestureListener(final ZoomableDraweeView zoomableDraweeView) {
        this.zoomableDraweeView = zoomableDraweeView;
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent e) {
        ZoomableController zc = (ZoomableController) zoomableDraweeView.getZoomableController();
        PointF vp = new PointF(e.getX(), e.getY());
        PointF ip = zc.mapToImage(vp);
        float scale;

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downViewPoint.set(vp);
                downImagePoint.set(ip);
                downScale = zc.getScaleFactor();
                break;
            case MotionEvent.ACTION_UP:
                // isScaling becomes true once the second tap has moved past the slop. A plain
                // double tap therefore takes the toggle branch below.
                if (isScaling) {
                    scale = calculateScale(vp);
                    // Dragging below the minimum snaps back to it with an animated zoom, while any
                    // other drag keeps its final scale.
                    if (scale < zc.getMinScale()) {
                        scale = zc.getMinScale();
                        zc.zoomToPoint(scale, downImagePoint, downViewPoint, 7, 300, null);
                    } else {
                        zc.zoomToPoint(scale, downImagePoint, downViewPoint);
                    }
                } else {
                    scale = zc.getMaxScale();
                    float m = zc.getFitScale();
                    // Zooms in when the current scale is below the midpoint of the fit and max
                    // scales. With fit 1 and max 3 the midpoint is 2, so a scale of 1.5 zooms to 3
                    // and a scale of 2.5 zooms out to the minimum.
                    if (zc.getScaleFactor() < ((scale + m) / 2)) {
                        zc.zoomToPoint(scale, ip, vp, 7, 300, null);
                    } else {
                        scale = zc.getMinScale();
                        zc.zoomToPoint(scale, ip, vp, 7, 300, null);
                    }
                }
                // Reset so the next double tap starts out as a tap rather than a drag.
                isScaling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop, the flag stays true for the rest of the gesture, even if the
                // finger returns close to the start.
                isScaling = isScaling || isPastTouchSlop(vp);
                if (isScaling) {
                    scale = calculateScale(vp);
                    zc.zoomToPoint(scale, downImagePoint, downViewPoint);
                }
                break;
        }
        return true;
    }

    private boolean isPastTouchSlop(final PointF viewPoint) {
        final float touchSlop = 20;
        // Compares the straight-line distance from the down point with a fixed slop of 20 view
        // pixels.
        return (Math.hypot(viewPoint.x - downViewPoint.x, viewPoint.y - downViewPoint.y) > touchSlop);
    }

    private float calculateScale(final PointF currentViewPoint) {
        final float vy = currentViewPoint.y - downViewPoint.y;
        final float scaleStep = 0.001f;
        // Each pixel of vertical travel adds 0.1% to the factor. Dragging 200 px down from scale 2
        // gives 2 × 1.2 = 2.4, and 200 px up gives 2 / 1.2 ≈ 1.67.
        float m = (1 + Math.abs(vy) * scaleStep);
        return (vy < 0) ? (downScale / m) : (downScale * m);
    }
}
