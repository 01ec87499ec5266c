/*
 * Pulse indicator that grows from nothing to full size by 70% of each one-second cycle while
 * fading out, ending fully transparent.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ScalePulseIndicator extends BaseIndicator {

  public ScalePulseIndicator() {
    setScale(0f);
  }

  @Override public ValueAnimator createAnimator() {
    float[] scaleFloats={0f, 0.7f, 1};
    return new AnimatorBuilder(this).applyScale(scaleFloats, new Float[]{0f, 1f, 1f})
        .applyAlpha(scaleFloats, new Integer[]{255, 178, 0})
        .setDuration(1000L)
        .applyInterpolator(BezierInterpolator.create(0.21f, 0.53f, 0.56f, 0.8f, scaleFloats))
        .build();
  }
}
