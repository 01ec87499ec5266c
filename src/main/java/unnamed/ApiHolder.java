/*
 * Keeps one shared ApiHolder whose getApi caches SchedulerHook.getInstance() on first use.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ApiHolder {
    private static final ApiHolder instance = new ApiHolder();

    public static ApiHolder getInstance() {
        return instance;
    }

    private final AtomicReference<SchedulerHook> api = new AtomicReference<>();

    ApiHolder() {
    }

    public SchedulerHook getApi() {
        if (api.get() == null) {
            // compareAndSet keeps whichever value was stored first if threads race past the null
            // check.
            api.compareAndSet(null, SchedulerHook.getInstance());
        }
        return api.get();
    }
}
