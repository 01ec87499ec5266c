/*
 * Lazily builds one process-wide holder of computation, IO and new-thread schedulers. Each
 * scheduler comes from the plugin hook, or from the default when the hook returns null.
 * getInstance creates the holder without locks by using compare-and-set. computation() and io()
 * pass the stored scheduler through SchedulerPlugins wrappers on every call. trampoline() needs no
 * instance at all.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerProvider {
    private static final AtomicReference<SchedulerProvider> INSTANCE = new AtomicReference<>();
    private final Scheduler computationScheduler;
    private final Scheduler ioScheduler;
    private final Scheduler newThreadScheduler;

    /**
     * Several threads may each build an instance, but only the first one stored is ever returned.
     * After a lost race the loop reads the stored instance again.
     */
    private static SchedulerProvider getInstance() {
        SchedulerProvider r;
        while (true) {
            r = INSTANCE.get();
            if (r != null) {
                return r;
            }
            r = new SchedulerProvider();
            if (INSTANCE.compareAndSet(null, r)) {
                break;
            }
            // another thread won the race; release this instance's schedulers
            r.shutdown2();
        }
        return r;
    }

    private SchedulerProvider() {
        SchedulerHook hook = PluginRegistry.getInstance().getSchedulerHook();
        // The hook may supply any subset of the three schedulers. Each final field is assigned
        // exactly once, in one branch or the other.
        Scheduler s = hook.getComputationScheduler();
        if (s != null) {
            this.computationScheduler = s;
        } else {
            this.computationScheduler = SchedulerHook.getDefaultComputationScheduler();
        }
        s = hook.getIoScheduler();
        if (s != null) {
            this.ioScheduler = s;
        } else {
            this.ioScheduler = SchedulerHook.getDefaultIoScheduler();
        }
        s = hook.getNewThreadScheduler();
        if (s != null) {
            this.newThreadScheduler = s;
        } else {
            this.newThreadScheduler = SchedulerHook.getDefaultNewThreadScheduler();
        }
    }

    public static Scheduler trampoline() {
        return TrampolineScheduler.INSTANCE;
    }

    public static Scheduler computation() {
        return SchedulerPlugins.wrapComputation(getInstance().computationScheduler);
    }

    public static Scheduler io() {
        return SchedulerPlugins.wrapIo(getInstance().ioScheduler);
    }

    /**
     * Stops only the schedulers that implement ShutdownableScheduler. It is synchronized so that
     * concurrent calls on the same instance do not interleave.
     */
    synchronized void shutdown2() {
        if (this.computationScheduler instanceof ShutdownableScheduler) {
            ((ShutdownableScheduler) this.computationScheduler).shutdown();
        }
        if (this.ioScheduler instanceof ShutdownableScheduler) {
            ((ShutdownableScheduler) this.ioScheduler).shutdown();
        }
        if (this.newThreadScheduler instanceof ShutdownableScheduler) {
            ((ShutdownableScheduler) this.newThreadScheduler).shutdown();
        }
    }
}
