/*
 * Runs scheduled tasks on the calling thread, queueing any tasks scheduled while a run is in
 * progress instead of nesting them. Each worker keeps a priority queue ordered by execution time
 * and then insertion count. An atomic work-in-progress counter makes the first caller drain the
 * queue. Delayed tasks are wrapped in ScheduledAction2 together with their target time.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends Scheduler {
    /**
     * Stateless apart from workers, so a single shared instance is exposed and the constructor is
     * private.
     */
    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    @Override
    public Worker createWorker() {
        return new TrampolineWorker();
    }

    private TrampolineScheduler() {
    }

    static int compare(int x, int y) {
        return x < y ? -1 : (x == y ? 0 : 1);
    }

    /**
     * Orders by execTime, then by count, so tasks with equal times run in the order they were
     * enqueued.
     */
    static final class TimedAction implements Comparable {
        final Task action;
        final Long execTime;
        final int count;

        @Override
        public int compareTo(Object another) {
            return compareWith((TimedAction) another);
        }

        TimedAction(Task action, Long execTime, int count) {
            this.action = action;
            this.execTime = execTime;
            this.count = count;
        }

        public int compareWith(TimedAction that) {
            int result = execTime.compareTo(that.execTime);
            if (result == 0) {
                return compare(count, that.count);
            }
            return result;
        }
    }

    static final class TrampolineWorker extends Worker implements Subscription {

        final AtomicInteger counter = new AtomicInteger();
        final PriorityBlockingQueue<TimedAction> queue = new PriorityBlockingQueue<TimedAction>();
        /**
         * Counts pending enqueue calls; a nonzero value means some caller is already draining.
         */
        private final AtomicInteger wip = new AtomicInteger();
        private final ActionSubscription subscriptions = new ActionSubscription();

        @Override
        public Subscription schedule(Task action) {
            return enqueue(action, now());
        }

        @Override
        public Subscription schedule(Task action, long delayTime, TimeUnit unit) {
            long execTime = now() + unit.toMillis(delayTime);

            return enqueue(new ScheduledAction2(action, this, execTime), execTime);
        }

        private Subscription enqueue(final Task action, long execTime) {
            // Once the worker is unsubscribed, new tasks are dropped and an already-unsubscribed
            // handle is returned.
            if (subscriptions.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }

            final TimedAction timedAction = new TimedAction(action, execTime, counter.incrementAndGet());
            queue.add(timedAction);

            // Only the first caller drains the queue; nested calls just enqueue
            if (wip.getAndIncrement() == 0) {
                // Each loop pass consumes one increment. For example, a task run by the outer call
                // enqueues a nested task, raising wip from 1 to 2. The first decrement leaves 1,
                // so the loop polls again and runs the nested task, then reaches 0 and exits.
                do {
                    TimedAction polled = queue.poll();
                    // A poll can find nothing if a queued task was removed through its
                    // subscription, yet its increment must still be consumed.
                    if (polled != null) {
                        polled.action.call();
                    }
                } while (wip.decrementAndGet() > 0);

                return Subscriptions.unsubscribed();
            } else {
                // Nested calls return a handle that can pull the task back out of the queue before
                // it runs.
                return Subscriptions.create(new Task() {
                    @Override
                    public void call() {
                        queue.remove(timedAction);
                    }
                });
            }
        }


        @Override
        public void unsubscribe() {
            subscriptions.unsubscribe();
        }

        @Override
        public boolean isUnsubscribed() {
            return subscriptions.isUnsubscribed();
        }

    }
}
