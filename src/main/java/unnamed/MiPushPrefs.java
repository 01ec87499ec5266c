/*
 * Process-wide holder for a single miid string in the private mipush SharedPreferences file, where
 * "0" means no id is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class MiPushPrefs {

    private static volatile MiPushPrefs instance;

    private SharedPreferences prefs;

    private MiPushPrefs(Context context){
        prefs = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on a volatile field creates one instance; the Context is only used by
     * the first call.
     */
    public static MiPushPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (MiPushPrefs.class) {
                if (instance == null) {
                    instance = new MiPushPrefs(context);
                }
            }
        }
        return instance;
    }

    public synchronized void clearMiid() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("miid");
        editor.commit();
    }

    public synchronized void saveMiid(String miid) {
        // Null or empty ids are stored as "0", so hasMiid then reports false just as after
        // clearMiid.
        if (TextUtils.isEmpty(miid)) miid = "0";
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("miid", miid);
        editor.commit();
    }

    public synchronized String getMiid() {
        return prefs.getString("miid", "0");
    }

    public synchronized boolean hasMiid() {
        return !TextUtils.equals("0", getMiid());
    }
}
