/*
 * Draws a single color whose own alpha is combined with the drawable's alpha into one blended
 * color. setColor and setAlpha both recompute that blended value, and drawSelf puts it on the
 * shared anti-aliased Paint before handing the Paint to a subclass's onDrawContent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

public abstract class BaseColorDrawable extends Sprite {
    private int color;
    private int blendedColor;
    private Paint mPaint;

    /**
     * setColor runs before mPaint exists, which works only because updateBlendedColor touches no
     * Paint.
     */
    public BaseColorDrawable() {
        setColor(Color.WHITE);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(blendedColor);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        updateBlendedColor();
    }

    /**
     * @return {@code int} color
     */
    @Override
    public int getColor() {
        return color;
    }

    /**
     * Overrides the Drawable.setAlpha method.
     * Also forces an alpha update of the blended color.
     *
     * @param alpha the alpha to set
     */
    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        updateBlendedColor();
    }

    private void updateBlendedColor() {
        int alpha = getAlpha();
        // Scales the color's alpha by the drawable alpha and keeps the RGB bits. For example,
        // alpha 128 becomes 129, and a color alpha of 255 gives (255*129)>>8 = 128. Full alpha 255
        // becomes 256, so a color alpha of 255 stays 255. (color<<8)>>>8 clears the top byte
        // before the new alpha is ORed in.
        alpha += alpha >> 7; // make it 0..256, rather then 0..255
        int baseAlpha = (color >>> 24);
        int useAlpha = (baseAlpha * alpha) >> 8;
        this.blendedColor = (color << 8) >>> 8 | (useAlpha << 24);
    }

    /**
     * @see android.graphics.drawable.Drawable#setColorFilter(android.graphics.ColorFilter)
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    protected final void drawSelf(Canvas canvas) {
        // Set on every draw because setColor or setAlpha may have changed blendedColor since the
        // last frame.
        mPaint.setColor(blendedColor);
        onDrawContent(canvas, mPaint);
    }

    public abstract void onDrawContent(Canvas canvas, Paint paint);
}
