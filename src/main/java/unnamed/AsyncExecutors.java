/*
 * Holds one process-wide set of executors, built once when the class initializes. The cached pool
 * comes from AsyncExecutors2.newCachedThreadPool on an Android runtime and from the standard JDK
 * cached pool elsewhere; a single-thread scheduler and a SerialExecutor are also created.
 * SerialExecutor runs work inline on the caller's thread and counts nesting per thread, handing
 * deeply nested work to the cached pool.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class AsyncExecutors {

  private static final AsyncExecutors instance = new AsyncExecutors();
  private final ExecutorService cachedExecutor;

  private final ScheduledExecutorService scheduledExecutor;

  private final Executor serialExecutor;

  /**
   * Reads the java.runtime.name system property. A missing property counts as not Android, and
   * lowercasing with Locale.US keeps the match independent of the device locale.
   */
  private static boolean isAndroidRuntime() {
    String javaRuntimeName = System.getProperty("java.runtime.name");
    if (javaRuntimeName == null) {
      return false;
    }
    return javaRuntimeName.toLowerCase(Locale.US).contains("android");
  }

  private AsyncExecutors() {
    cachedExecutor = isAndroidRuntime() ? AsyncExecutors2.newCachedThreadPool()
        : Executors.newCachedThreadPool();
    scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    serialExecutor = new SerialExecutor();
  }

  public static ExecutorService getCachedExecutor() {
    return instance.cachedExecutor;
  }

  static Executor getSerialExecutor() {
    return instance.serialExecutor;
  }


  static class SerialExecutor implements Executor {

    /**
     * Per-thread count of nested execute calls; a missing value means zero, so each thread starts
     * at depth 0.
     */
    private ThreadLocal<Integer> depth = new ThreadLocal<Integer>();

    private SerialExecutor() {
    }

    private int incrementDepth() {
      Integer oldDepth = depth.get();
      if (oldDepth == null) {
        oldDepth = 0;
      }
      int newDepth = oldDepth + 1;
      depth.set(newDepth);
      return newDepth;
    }

    private int decrementDepth() {
      Integer oldDepth = depth.get();
      if (oldDepth == null) {
        oldDepth = 0;
      }
      int newDepth = oldDepth - 1;
      if (newDepth == 0) {
        // Removing the entry at zero leaves no ThreadLocal value on pooled threads once the
        // outermost call returns.
        depth.remove();
      } else {
        depth.set(newDepth);
      }
      return newDepth;
    }

    // Runs the command on the calling thread; beyond 15 nested calls it goes to the cached pool instead.
    @Override
    public void execute(Runnable command) {
      // Example: a command whose run calls execute again raises the depth on the same thread to 1,
      // 2 and so on, and the 16th nested call is queued on the cached pool, which bounds stack
      // growth.
      int currentDepth = incrementDepth();
      try {
        if (currentDepth <= 15) {
          command.run();
        } else {
          AsyncExecutors.getCachedExecutor().execute(command);
        }
      } finally {
        // Runs in finally so the count drops even when the command throws, which keeps later
        // depths accurate.
        decrementDepth();
      }
    }
  }
}
