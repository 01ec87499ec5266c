/*
 * Abstract module base whose fallback configuration defaults to null; subclasses must supply the
 * set of accepted types.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Set;

abstract class ClassRegistryBase extends AbstractModule {

    @Nullable
    ModuleConfig.Config getFallbackConfig() {
        return null;
    }

    @Deprecated
    @NonNull
    abstract Set<Class<?>> getAcceptedTypes();
}
