/*
 * Measures elapsed time from a reading taken by currentTime: nanoseconds since boot on API 17 and
 * later, wall-clock milliseconds before that.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public final class TimeUtil {
    /**
     * Scales a reading difference to milliseconds and is chosen once at class load: a 2,500,000 ns
     * gap gives 2.5 ms.
     */
    private static final double timeUnitScale =
            Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT ? 1.0 / Math.pow(10, 6) : 1.0;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long currentTime() {
        if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
            return SystemClock.elapsedRealtimeNanos();
        } else {
            return System.currentTimeMillis();
        }
    }

    public static double elapsedMillisSince(final long logTime) {
        return (currentTime() - logTime) * timeUnitScale;
    }
}
