/*
 * Supplies a background thread pool sized from the processor count and an executor that runs tasks
 * on the Android main thread. Each newCachedThreadPool call builds a new pool, while
 * getMainThreadExecutor always returns the one executor held by the eagerly created static
 * instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class AsyncExecutors2 {

    private static final AsyncExecutors2 instance = new AsyncExecutors2();
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Derived from the processor count: with 4 processors the core size is 5 and the maximum is 9.
     */
    static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private final Executor mainThreadExecutor = new MainThreadExecutor();

    static class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // A new Handler bound to the main looper is made for each call, and the command is
            // queued on the main thread's message queue to run later.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }

    private AsyncExecutors2() {
    }

    public static ExecutorService newCachedThreadPool() {
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Lets even core threads stop after the 1 second keep-alive, so an idle pool can shrink to
        // no threads.
        setAllowCoreThreadTimeOut(threadPool, true);
        return threadPool;
    }

    @SuppressLint("NewApi")
    public static void setAllowCoreThreadTimeOut(ThreadPoolExecutor executor, boolean value) {
        // allowCoreThreadTimeOut only exists from API 9; on older devices the call is skipped and
        // core threads stay alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            executor.allowCoreThreadTimeOut(value);
        }
    }

    public static Executor getMainThreadExecutor() {
        return instance.mainThreadExecutor;
    }

}
