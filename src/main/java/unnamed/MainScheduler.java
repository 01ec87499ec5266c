/*
 * Lazily builds one process-wide holder for the main-thread Scheduler. It prefers the scheduler
 * given by the registered hook and falls back to one bound to the main Looper.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;

public final class MainScheduler {

    private static final AtomicReference<MainScheduler> INSTANCE_REF =
            new AtomicReference<MainScheduler>();

    private final Scheduler mainScheduler;

    /**
     * Lock-free singleton. Concurrent callers may each build an instance, but only the first
     * compareAndSet wins, and the others loop to return the winner.
     */
    private static MainScheduler getInstance() {
        for (;;) {
            MainScheduler instance = INSTANCE_REF.get();
            if (instance != null) {
                return instance;
            }
            instance = new MainScheduler();
            if (INSTANCE_REF.compareAndSet(null, instance)) {
                return instance;
            }
        }
    }

    private MainScheduler() {
        SchedulerHook hook = ApiHolder.getInstance().getApi();
        Scheduler scheduler = hook.getDefault();
        if (scheduler != null) {
            mainScheduler = scheduler;
        } else {
            mainScheduler = new LooperScheduler(Looper.getMainLooper());
        }
    }

    public static Scheduler getMainScheduler() {
        return getInstance().mainScheduler;
    }
}
