package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Schedules actions on threads created by the given factory.
 */
public final class ThreadFactoryScheduler extends Scheduler {
    private final ThreadFactory threadFactory;

    public ThreadFactoryScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    //参数就是线程工厂（用于创建线程），实际工作单位就是ThreadFactoryWorker
    @Override
    public Worker createWorker() {
        // Each call makes a new worker that shares this scheduler's thread factory.
        return new ThreadFactoryWorker(threadFactory);
    }
}
