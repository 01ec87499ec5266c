package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A {@code Scheduler} is an object that schedules units of work.
 */
public abstract class Scheduler {

    /**
     * Drift tolerance in nanoseconds, read from the "rx.scheduler.drift-tolerance" system property
     * in minutes (15 minutes by default).
     */
    static final long driftTolerance;

    static {
        // default tolerance is set to 15 minutes
        driftTolerance = TimeUnit.MINUTES.toNanos(Long.getLong("rx.scheduler.drift-tolerance", 15));
    }
    /**
     * Retrieves the current time in terms of the Scheduler.
     * 
     * @return the 'current time' of the Scheduler
     */
    public long now() {
        // Wall-clock milliseconds, whereas driftTolerance is in nanoseconds: the default 15
        // minutes is 900,000,000,000 ns.
        return System.currentTimeMillis();
    }

    /**
     * Provides an instance of {@link Scheduler.Worker} that can be used to
     * schedule work.
     * 
     * @return an instance of a {@link Scheduler.Worker} that can be used to schedule work
     */
    public abstract Worker createWorker();

    /**
     * Executes scheduled actions; unsubscribing it releases its resources.
     */
    public static abstract class Worker implements Subscription {


        /**
         * Retrieves the current time in terms of the Scheduler.
         * 
         * @return the 'current time' of the Scheduler
         */
        public long now() {
            // Same millisecond wall-clock base as Scheduler.now(); a subclass that overrides one
            // can override the other to keep both on one time base.
            return System.currentTimeMillis();
        }

        /**
         * Schedules an Action for execution.
         * 
         * @param action
         *            the Action to schedule
         * @return a subscription to be able to unsubscribe from action
         */
        public abstract Subscription schedule(Task action);

        /**
         * Schedules an Action for execution after a delay.
         * 
         * @param action
         *            the Action to schedule
         * @param delayTime
         *            time to wait before executing the action
         * @param unit
         *            the time unit the delay represents
         * @return a subscription to be able to unsubscribe from action
         */
        public abstract Subscription schedule(Task action, long delayTime, TimeUnit unit);

    }
}
