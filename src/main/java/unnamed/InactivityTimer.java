/*
 * Runs a TimeoutTask for the given activity once 300 seconds pass without a call to reset. Each
 * reset cancels the pending task and schedules a fresh one. shutdown cancels the task and stops
 * the single worker thread.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs a timeout task for an activity after a period of inactivity.
 */
public final class InactivityTimer {

    /**
     * Uses a daemon worker thread, so a pending timeout does not keep the JVM alive.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
    private final Activity activity;
    private ScheduledFuture<?> timeoutFuture = null;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        reset();
    }

    public void reset() {
        cancel();
        // After shutdown the executor rejects new tasks, so reset then throws
        // RejectedExecutionException.
        timeoutFuture = executor.schedule(new TimeoutTask(activity), 300, TimeUnit.SECONDS);
    }

    private void cancel() {
        if (timeoutFuture != null) {
            // Passing true interrupts the task if it is already running.
            timeoutFuture.cancel(true);
            timeoutFuture = null;
        }
    }

    public void shutdown() {
        cancel();
        executor.shutdown();
    }

    static final class DaemonThreadFactory implements ThreadFactory {
        private DaemonThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }
    }

}
