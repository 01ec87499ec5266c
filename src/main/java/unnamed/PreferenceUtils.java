/*
 * Static helpers for boolean values in the app's default SharedPreferences and for filling a
 * request parameter map.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Map;

public abstract class PreferenceUtils {

    public static void initPrefs(Context context) {
        // Intentionally empty
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // commit writes synchronously on the calling thread; its success result is ignored.
        initPrefs(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Skips the put when the map, key or value is null, so the map never receives null entries
     * through here.
     */
    public static void putParam(Map<String, String> params, String key, String value) {
        if (params == null) {
            return;
        }
        if (key == null) {
            return;
        }
        if (value == null) {
            return;
        }
        params.put(key, value);
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        initPrefs(context);
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
