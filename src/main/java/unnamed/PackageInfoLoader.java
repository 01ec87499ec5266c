package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

final class PackageInfoLoader implements Runnable {

    final String[] packageNames;
    final Context context;

    PackageInfoLoader(String[] packageNames, Context context) {
        this.packageNames = packageNames;
        this.context = context;
    }

    @Override
    public void run() {
        // A single try wraps the whole loop. Packages that are not installed are skipped; any other
        // failure skips the remaining names and is only logged.
        try {
            for (String packageName : packageNames) {
                // Null or empty names are skipped.
                if (!TextUtils.isEmpty(packageName)) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SERVICES);
                    } catch (PackageManager.NameNotFoundException e) {
                        continue;
                    }
                    if (packageInfo != null) {
                        PackageHelper.saveInstalledPackage(context, packageInfo);
                    }
                }
            }
        } catch (Throwable t) {
            Logger4.log(t);
        }

    }
}
