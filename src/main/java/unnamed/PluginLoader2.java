/*
 * Runnable that fetches the CDATA plugin module, loads a named class through that plugin's own
 * class loader, and reflectively calls its main(Context) with the shared context. Nothing happens
 * if the plugin is absent, and any failure is only logged.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

final class PluginLoader2 implements Runnable {

    @Override
    public void run() {
        PluginLoader plugin = PluginManager.getInstance(PackageHelper.sContext).getPlugin(PluginModule.MODULE_CDATA);

        if (plugin != null) {
            try {
                Class cls = plugin.getClassLoader().loadClass("com.xiaomi.push.mpcd.MpcdPlugin");
                Method method = cls.getMethod("main", Context.class);
                // The null receiver requires main to be static; if it is not, invoke throws and
                // the catch below only logs it.
                method.invoke(null, PackageHelper.sContext);
            } catch (Exception e) {
                Logger4.log("plugin load fail");
            }
        }
    }
}
