/*
 * Static checks on external storage state and free space. The state checks answer true, after
 * logging, when reading the state throws. getAvailableSize answers 0 on any failure, which
 * isLowSpace then counts as low.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public class StorageUtilsKt {

    public static boolean isExternalStorageRemoved() {
        boolean result = true;

        try {
            String e = Environment.getExternalStorageState();
            result = e.equals(Environment.MEDIA_REMOVED);
        } catch (Exception ex) {
            Logger4.logException(ex);
        }

        return result;
    }

    public static boolean isExternalStorageUnmounted() {
        boolean result = true;

        try {
            String e = Environment.getExternalStorageState();
            result = !e.equals(Environment.MEDIA_MOUNTED);
        } catch (Exception ex) {
            Logger4.logException(ex);
        }

        return result;
    }

    public static boolean isLowSpace() {
        // The threshold works out to 100 × 1024 = 102400 bytes, compared against getAvailableSize
        // in bytes.
        long AVAILABLE_THRESHOLD = 100L;
        return getAvailableSize() <= AVAILABLE_THRESHOLD * 1024L;
    }

    public static boolean isStorageUnavailable() {
        // True only when storage is mounted, has more than 102400 bytes free and is not reported
        // removed.
        return !isExternalStorageUnmounted() && !isLowSpace() && !isExternalStorageRemoved();
    }

    // Free bytes on external storage, keeping 4 blocks in reserve; 0 if not mounted
    public static long getAvailableSize() {
        // Also stays 0 when the directory or its path is missing, or when StatFs throws.
        long availableSize = 0L;
        if (!isExternalStorageUnmounted()) {
            File file = Environment.getExternalStorageDirectory();
            if (file != null && !TextUtils.isEmpty(file.getPath())) {
                try {
                    StatFs e = new StatFs(file.getPath());
                    long blockSize = e.getBlockSize();
                    // The long blockSize keeps the product in long. With 4096-byte blocks and 1000
                    // free, the result is 4096000 − 16384 = 4079616. Fewer than 4 free blocks give
                    // a negative size, which isLowSpace treats as low.
                    availableSize = e.getAvailableBlocks() * blockSize - 4L * blockSize;
                } catch (Throwable ignored) {
                }
            }
        }

        return availableSize;
    }

}
