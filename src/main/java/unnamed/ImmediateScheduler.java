/*
 * A shared singleton scheduler whose workers run each action synchronously on the calling thread
 * and return an empty subscription. Delayed scheduling wraps the action and its due time in a
 * DelayedAction and passes it to the same immediate path.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Executes work immediately on the current thread.
 */
public final class ImmediateScheduler extends Scheduler {

    public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

    private ImmediateScheduler() {
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new ImmediateWorker();
    }

    final class ImmediateWorker extends Scheduler.Worker implements Subscription {

        final ActionSubscription subscriptions = new ActionSubscription();

        @Override
        public Subscription schedule(Action action, long delayTime, TimeUnit unit) {
            // The due time is in absolute milliseconds: for a delay of 2 seconds it is now() plus
            // 2000.
            long execTime = ImmediateScheduler.this.now() + unit.toMillis(delayTime);
            return schedule(new DelayedAction(action, this, execTime));
        }

        @Override
        public Subscription schedule(Action action) {
            action.call();
            return Subscriptions.empty();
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
