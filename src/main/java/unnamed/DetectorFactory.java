/*
 * Builds a drag-gesture detector suited to the running Android API level and attaches the caller's
 * listener before returning it, so callers get a ready detector without checking versions
 * themselves.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class DetectorFactory {


    public static TouchDragger create(Context context,
                                      DragListener listener) {
        TouchDragger gestureDetector;

        final int sdkVersion = Build.VERSION.SDK_INT;
        // Below Eclair the base detector is used, from Eclair up to but not including Froyo the
        // multi-pointer one, and from Froyo on the standard one.
        if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
            gestureDetector = new BaseGestureDetector(context);
        } else if (sdkVersion < Build.VERSION_CODES.FROYO) {
            gestureDetector = new MultiPointerGestureDetector(context);
        } else {
            gestureDetector = new StandardGestureDetector(context);
        }

        gestureDetector.setDragListener(listener);

        return gestureDetector;
    }
}
