/*
 * Builds twelve dots that each grow from zero to full scale and back over 1200 ms, staggered by
 * 100 ms so the pulse travels around the circle.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;

/**
 * Loading effect where 12 dots scale in a circular pattern.
 */
public class DotsDrawable extends CircleSpriteDrawable {

    @Override public Sprite[] createAnimations() {
        Dot[] dots = new Dot[12];

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new Dot();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                dots[i].setAnimationDelay(100 * i);
            }else {
                // Older platforms get the same stagger shifted back by one full cycle; for
                // example, dot 3 gets 300 - 1200 = -900 ms.
                dots[i].setAnimationDelay(100 * i - 1200);
            }
        }

        return dots;
    }

    class Dot extends BaseAnimator {
        Dot() {
            setScale(0);
        }

        @Override public ValueAnimator createAnimation() {
            float[] fractions = new float[] {0f, .5f, 1f};

            return new AnimatorBuilder(this)
                    .keyframes(fractions, new Float[] {0f, 1f, 0f})
                    .duration(1200).interpolator(fractions).build();
        }
    }

}
