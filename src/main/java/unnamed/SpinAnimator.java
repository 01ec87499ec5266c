/*
 * Supplies a 1200 ms animator that spins the target on two rotation tracks through the builder.
 */
package unnamed;

import android.animation.ValueAnimator;

public class SpinAnimator extends BaseAnimator {

    @Override
    public ValueAnimator createAnimator() {

                // Keyframes fall at the start, midpoint and end: rotation goes from 0 to -180 by
                // the midpoint and holds, while rotationY stays at 0 until the midpoint and then
                // reaches -180.
                float[] timing = new float[]{0, 0.5f, 1};

                int HALF = -180;
                int ONE = -180;
                return new AnimatorBuilder(this)
                        .rotation(timing, 0, HALF, ONE)
                        .rotationY(timing, 0, 0, ONE)
                                .duration(1200)
                                .fractions(timing)
                                .build();

    }


}
