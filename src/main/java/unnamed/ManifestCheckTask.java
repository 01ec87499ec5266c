/*
 * Runnable that reads this app's own package info and passes it to ManifestChecker for
 * initialisation, then permission checks, then activity checks, in that order. Any Throwable,
 * including one from getPackageInfo, is logged rather than thrown, so the thread that runs the
 * task is never interrupted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

final class ManifestCheckTask implements Runnable {
    final Context context;

    ManifestCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    4612
            );
            ManifestChecker.init(context);
            ManifestChecker.checkPermissions(context, packageInfo);
            ManifestChecker.checkActivities(context, packageInfo);
        } catch (Throwable throwable) {
            // A failure at any step skips the remaining checks.
            Log.e("ManifestChecker", "", throwable);
        }
    }
}
