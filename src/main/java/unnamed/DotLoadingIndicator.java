/*
 * Twelve dots each run the same 1200 ms alpha cycle, with start delays set 100 ms apart so their
 * flashes follow one another.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;

/**
 * This class provides a loading indicator with dots animations.
 */
public class DotLoadingIndicator extends CircleSpriteDrawable {

    @Override
    public Sprite[] createDotAnimators() {
        Dot[] dots = new Dot[12];

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new Dot();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dots[i].setDelay(i * 100);
            } else {
                // Below API N the delays are shifted back by one full cycle, giving -1200 to -100
                // instead of 0 to 1100.
                dots[i].setDelay(i * 100 - 1200);
            }
        }

        return dots;
    }

    class Dot extends BaseAnimator {

        Dot() {
            setAlpha(0);
        }

        @Override
        public ValueAnimator createAnimator() {
            // Read against these fractions, the values keep alpha at 0 until 468 ms, jump to 255
            // by 480 ms, then fade back to 0 at 1200 ms.
            float[] fractions = {0f, 0.39f, 0.4f, 1f};

            return new AnimatorBuilder(this)
                    .setValues(fractions, 0, 0, 255, 0)
                    .setDuration(1200)
                    .setFractions(fractions)
                    .build();
        }
    }
}
