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
        // A single try wraps the whole loop. Any failure, such as a package that is not installed,
        // skips the remaining names and is only logged.
        try {
            for (String packageName : packageNames) {
                // Null or empty names are skipped.
                if (!TextUtils.isEmpty(packageName)) {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SERVICES);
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
