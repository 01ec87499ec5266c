// Stand-in for the analytics SDK's page tracking (Umeng's MobclickAgent, under the name the app's files give it):
// the app reports pages and activities entering and leaving; nothing is sent anywhere.
package unnamed;

import android.content.Context;

public class PageTracker {

    public static void setAutoPageTracking(boolean enabled) {
    }

    public static void setPageCollection(boolean enabled) {
    }

    public static void setActivityTracking(boolean enabled) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void trackEnter(String page) {
    }

    public static void trackExit(String page) {
    }

    public static void onActivityResume(Context context) {
    }

    public static void onActivityPause(Context context) {
    }
}
