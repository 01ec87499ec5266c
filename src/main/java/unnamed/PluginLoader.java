/*
 * Instantiates a plugin class from a supplied class loader and later calls its public
 * onCreate(Context, String) reflectively with the application name. Failures during construction
 * or the call are printed and swallowed, leaving plugin null or the call skipped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class PluginLoader {
    private Object plugin;
    private ClassLoader classLoader;
    private String name;
    private String className;
    private String applicationName;
    private int versionCode = 0;

    public PluginLoader(String name, String applicationName, ClassLoader loader, String pluginClassName, int versionCode) {
        this.name = name;
        this.applicationName = applicationName;
        this.classLoader = loader;
        this.versionCode = versionCode;
        this.className = pluginClassName;
        try {
            // An empty class name leaves plugin null, which turns onCreate into a no-op.
            if(!TextUtils.isEmpty(pluginClassName)) {
                Class pluginClass = classLoader.loadClass(pluginClassName);
                plugin = pluginClass.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    public void onCreate(Context context) {
        if (plugin == null) return;
        try {
            // The class is looked up again by name so the method can be resolved; getMethod finds
            // only public methods, inherited ones included.
            Class pluginClass = classLoader.loadClass(className);
            Method pluginMethod = pluginClass.getMethod("onCreate", Context.class, String.class);
            pluginMethod.invoke(plugin, context, applicationName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
