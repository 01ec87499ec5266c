/*
 * On each subscription, takes a fresh worker from the scheduler and schedules one task, after time
 * in unit, that sends 0L and then completes.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Emits a single 0L value on the given scheduler after the given delay, then completes.
 */
public final class TimerOnSubscribe implements Observable.OnSubscribe<Long> {
    final long time;
    final TimeUnit unit;
    final Scheduler scheduler;

    public TimerOnSubscribe(long time, TimeUnit unit, Scheduler scheduler) {
        this.time = time;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void call(Subscriber<? super Long> child) {
        Scheduler.Worker worker = scheduler.createWorker();
        // Adding the worker to the subscriber means that unsubscribing before the delay ends also
        // cancels the pending task.
        child.add(worker);
        worker.schedule(new Action() {
            @Override public void call() {
                try {
                    child.onNext(0L);
                } catch (Throwable t) {
                    // A failed onNext hands the error to Exceptions.propagate with the subscriber,
                    // and the return keeps onCompleted from following it.
                    Exceptions.propagate(t, child);
                    return;
                }
                child.onCompleted();
            }
        }, time, unit);
    }
}
