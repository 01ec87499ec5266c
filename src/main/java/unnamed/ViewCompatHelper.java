/*
 * Static helpers that choose between newer View and MotionEvent APIs and older fallbacks by
 * checking Build.VERSION.SDK_INT at run time.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public class ViewCompatHelper {

    public static void postOnAnimation(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimationJellyBean(view, runnable);
        } else {
            // Before Jelly Bean there is no postOnAnimation, so a delay of 1000 / 60 = 16 ms,
            // after integer division, stands in for one frame at 60 fps.
            view.postDelayed(runnable, 1000 / 60);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void postOnAnimationJellyBean(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    public static int getActionIndex(int action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return getActionIndexHoneycomb(action);
        } else {
            return getActionIndexLegacy(action);
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static int getActionIndexLegacy(int action) {
        // Masks out the pointer-index bits and shifts them down: ACTION_POINTER_DOWN for the
        // second pointer, 0x0105, gives 0x0100 >> 8 = 1.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * Same computation as the legacy branch, so both branches return equal results on every API
     * level.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static int getActionIndexHoneycomb(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
