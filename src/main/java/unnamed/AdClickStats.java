package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Counts taps on the home page's ads (banners, function entries, hot films).
 */
public class AdClickStats {
    private static final String TAG = "AdClickStats";

    public static void clickBanner(Context context, int pos, HomeFunction ad) {
        Log.d(TAG, "banner " + pos + " " + ad.getName());
    }

    public static void clickCategory(Context context, HomeFunction ad) {
        Log.d(TAG, "category " + ad.getName());
    }

    public static void clickBannerMovie(Context context, String name, String id) {
        Log.d(TAG, "movie " + id + " " + name);
    }
}
