/*
 * Two static helpers: whether external storage is mounted, and the activity's display width in
 * pixels.
 */
package unnamed;

import android.app.Activity;
import android.os.Environment;

public class ScreenUtils {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
