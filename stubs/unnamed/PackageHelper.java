// Stand-in for the Xiaomi push client (MiPushClient, under the name the app's files give it): the app registers
// for push at start and reports a push message it handled; there is no push service here, so nothing is sent.
// A registration succeeds only when the Java system property hfx.mipush.regid gives a reg id: register() then
// answers with a "register" result, broadcast to the app's PushMessageReceiver, and that id is the device's.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Collections;

public class PackageHelper {

    public static void register(Context context, String appId, String appKey) {
        String regId = getPackageEmail(context);
        if (regId == null || regId.isEmpty()) {
            return;
        }
        MiPushCommandMessage result = new MiPushCommandMessage("register", Collections.singletonList(regId), 0L);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, result));
    }

    public static void startPackage(Context context, String messageId) {
    }

    /** The device's push registration id: the hfx.mipush.regid setting, else none (nothing registered). */
    public static String getPackageEmail(Context context) {
        return System.getProperty("hfx.mipush.regid");
    }
}
