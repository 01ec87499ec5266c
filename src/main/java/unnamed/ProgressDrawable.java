/*
 * Loading indicator built from two dots that grow and shrink on a 2000 ms cycle while the whole
 * drawable rotates once every 2000 ms. The second dot is given a 1000 ms delay to put it half a
 * cycle behind the first, using a negative delay below API 24. Both dots are placed along the
 * right edge of the inner bounds, one at the top and one at the bottom.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.animation.LinearInterpolator;

public class ProgressDrawable extends SpriteDrawable {

    @Override
    public Sprite[] createSprites() {
        return new Sprite[]{ new DotSprite(), new DotSprite()};
    }

    @Override
    public void setupSprites(Sprite... sprites) {
        super.setupSprites(sprites);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 1000 ms is half the 2000 ms dot cycle, so the two dots pulse in alternation.
            sprites[1].setAnimationDelay(1000);
        }else{
            sprites[1].setAnimationDelay(-1000);
        }
    }

    @Override
    public ValueAnimator createAnimation() {
        // Linear rotation from 0 to 360 degrees over the full cycle.
        float[] fractions = new float[]{0f, 1f};
        return new AnimatorBuilder(this)
                .setIntValues(fractions, 0, 360)
                .setDuration(2000)
                .setInterpolator(new LinearInterpolator())
                .build();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        Rect rect = getInnerBounds(bounds);
        // Each dot takes a square 60% as wide as the inner bounds, e.g. a width of 100 gives
        // 60-pixel squares in the top-right and bottom-right corners.
        int dw = (int) (rect.width() * 0.6f);
        getSprite(0).setDrawBounds(rect.right - dw, rect.top, rect.right, rect.top + dw);
        getSprite(1).setDrawBounds(rect.right - dw, rect.bottom - dw, rect.right, rect.bottom);
    }

    /**
     * A dot starts at scale 0 and grows to full size at mid-cycle, then shrinks back.
     */
    class DotSprite extends BaseAnimator{

        {
            setScale(0);
        }

        @Override
        public ValueAnimator createAnimation() {
            float[] fractions = {0f, 0.5f, 1f};
            return new AnimatorBuilder(this)
                    .setFloatValues(fractions, 0f, 1f, 0f)
                    .setDuration(2000)
                    .setFractions(fractions)
                    .build();
        }
    }
}
