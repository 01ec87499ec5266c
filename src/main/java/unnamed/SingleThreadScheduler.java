/*
 * A process-wide scheduler with one core thread for delayed and periodic tasks.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 单线程的定时计划安排
 */
final class SingleThreadScheduler extends ScheduledThreadPoolExecutor {

    static SingleThreadScheduler getInstance(){
        return Holder.INSTANCE;
    }

    private SingleThreadScheduler(){
        // Rejected tasks, such as ones submitted after shutdown, are dropped silently.
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * The instance is built when Holder is first loaded, on the first getInstance call.
     */
    static final class Holder{

        private static final SingleThreadScheduler INSTANCE = new SingleThreadScheduler();
    }
}
