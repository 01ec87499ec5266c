/*
 * A loading animation of five bars that scale up and down one after another. createChildren gives
 * each bar a delay 100 later than the one before, so the wave runs from left to right.
 * onBoundsChange splits the width into equal slots and places a narrower bar inside each.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;

public class WaveIndicator extends SpriteDrawable {
    @Override
    public Sprite[] createChildren() {
        Sprite[] waveItems = new WaveBar[5];
        for (int i = 0; i < waveItems.length; i++) {
            waveItems[i] = new WaveBar();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24 and up gets a positive start delay, older versions a negative one equal
                // to one cycle length; both step by 100 per bar.
                waveItems[i].setDelay(600 + 100 * i);
            } else {
                waveItems[i].setDelay(-1200 + 100 * i);
            }
        }
        return waveItems;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect rect = getDrawBounds(bounds);
        int rw = rect.width() / getChildCount();
        int width = rect.width() / 5;
        // A bar is three fifths of a fifth of the width; e.g. at 100px the slots are 20 wide and
        // the bars 12, starting 4 into their slot.
        width = width * 3 / 5;
        for (int i = 0; i < getChildCount(); i++) {
            Sprite sprite = getChild(i);
            int l = rect.left + i * rw + rw / 5;
            int r = l + width;
            sprite.setDrawBounds(l, rect.top, r, rect.bottom);
        }
    }

    class WaveBar extends RectDrawable {
        WaveBar() {
            // Starts at the resting scale so a bar matches its first keyframe before it animates.
            setScaleY(0.4f);
        }

        @Override
        public ValueAnimator createAnimator() {
            // Height scale starts at 0.4, peaks at 1 at 20% of the cycle, is back to 0.4 by 40%
            // and rests there until the cycle ends.
            float[] fractions = new float[]{0f, 0.2f, 0.4f, 1f};
            return new AnimatorBuilder(this)
                    .keyframes(fractions, 0.4f, 1f, 0.4f, 0.4f)
                    .setDuration(1200)
                    .setFractions(fractions)
                    .build();
        }
    }
}
