/*
 * Static file helpers: an existence check that reports false on any exception, and a storage path
 * lookup that prefers the app's external files directory when media is mounted and otherwise uses
 * internal files.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static boolean fileExists(String strFile) {
        boolean bIsFileExist = false;

        try {
            File f = new File(strFile);
            if (f.exists()) {
                bIsFileExist = true;
            }
        } catch (Exception e) {
        }

        return bIsFileExist;
    }

    public static String getStoragePath(Context context) {
        String path = null;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                path = file.getAbsolutePath();
            }
        }
        // Covers both unmounted storage and getExternalFilesDir returning null.
        if (path == null) {
            path = context.getFilesDir().getAbsolutePath();
        }
        return path;
    }

}
