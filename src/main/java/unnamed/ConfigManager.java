package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtelin.huifenxiang.App;

/**
 * Start-up settings: whether this is the first launch on the device (the splash waits longer then).
 */
public class ConfigManager {
    private static ConfigManager instance;

    private final boolean newUser;

    private ConfigManager(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        newUser = !prefs.getBoolean("launched", false);
        prefs.edit().putBoolean("launched", true).apply();
    }

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager(App.getContext());
        }
        return instance;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
