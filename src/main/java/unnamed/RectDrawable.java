/*
 * Fills the rectangle supplied by the base class with the given paint. It draws nothing while no
 * rectangle is set, and it supplies no animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

public class RectDrawable extends BaseColorDrawable {

    @Override
    public ValueAnimator createAnimator() {
        return null;
    }

    @Override
    public void onDrawContent(Canvas canvas, Paint paint) {
        if (getRect() != null) {
            canvas.drawRect(getRect(), paint);
        }
    }
}
