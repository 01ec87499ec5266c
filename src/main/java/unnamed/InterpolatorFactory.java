/*
 * Builds an interpolator from the control points (c1x, c1y) and (c2x, c2y), choosing the native
 * factory on API 21 (Lollipop) and later and the compat factory on older versions.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public class InterpolatorFactory {

    public static Interpolator create(float c1x, float c1y, float c2x, float c2y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return NativeInterpolatorFactory.create(c1x, c1y, c2x, c2y);
        } else {
            return CompatInterpolatorFactory.create(c1x, c1y, c2x, c2y);
        }
    }
}
