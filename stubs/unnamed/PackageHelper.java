// Stand-in for the Xiaomi push client (MiPushClient, under the name the app's files give it): the app registers
// for push at start and reports a push message it handled; there is no push service here, so nothing is sent.
package unnamed;

import android.content.Context;

public class PackageHelper {

    public static void register(Context context, String appId, String appKey) {
    }

    public static void startPackage(Context context, String messageId) {
    }

    /** The device's push registration id: none here, as nothing registers. */
    public static String getPackageEmail(Context context) {
        return null;
    }
}
