package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 图片描述与位图绘制.
 *
 */
public interface BitmapDrawer {

    /**
     * @param bounds the new bounds 新的边界
     */
    void onBoundsChange(Rect bounds);

    /**
     * @param canvas  the canvas to use 画布设置
     * @param paint   the paint to use 要使用的画笔
     * @param bitmap the bitmap to draw 位图绘制
     */
    void draw(Canvas canvas, Paint paint, Bitmap bitmap);
}
