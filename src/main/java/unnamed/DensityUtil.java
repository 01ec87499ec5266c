/*
 * Converts dp to and from pixels by the system display density, read per static call or cached per
 * instance.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtil {

    float density;

    public DensityUtil() {
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // The added 0.5 rounds: 3 dp at density 1.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float px2dp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return pxValue / scale;
    }

    public int dpToPx(float dpi) {
        return (int) (dpi * density + 0.5f);
    }
}
