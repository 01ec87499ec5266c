package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valtelin.huifenxiang.common.ui.widget.zoomable.ZoomableDraweeView;

/**
 * Double tap on a photo zooms it in twice around the tapped point, and a second double tap back to
 * its fitted size.
 */
public class PhotoTapListener extends GestureDetector.SimpleOnGestureListener {
    static final float ZOOMED = 2f;
    private final ZoomableDraweeView photoView;

    public PhotoTapListener(ZoomableDraweeView photoView) {
        this.photoView = photoView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float scale = photoView.getScaleX() > 1f ? 1f : ZOOMED;
        photoView.setPivotX(e.getX());
        photoView.setPivotY(e.getY());
        photoView.setScaleX(scale);
        photoView.setScaleY(scale);
        return true;
    }
}
