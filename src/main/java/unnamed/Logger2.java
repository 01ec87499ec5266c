/*
 * Passes each message to Android's Log at debug, warning or error level; String.valueOf turns a
 * null message into the text "null".
 */
package unnamed;

import android.util.Log;

/**
 * The app's log calls, by tag.
 */
public class Logger2 {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
