package unnamed;

import android.os.Build;

/**
 * Which phone system the app runs on.
 */
public class RomUtils {

    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
