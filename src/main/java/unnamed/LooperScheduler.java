/*
 * An RxJava Scheduler whose workers turn each action into a Message for a Handler on the given
 * Looper. Each worker tracks its pending actions in a CompositeSubscription: unsubscribing one
 * action removes its Runnable, and unsubscribing the worker drops all of its queued messages at
 * once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Runs scheduled actions on the given Looper's thread; a delayed action is posted with that delay on the
 * Looper's own clock.
 */
public final class LooperScheduler extends Scheduler {
    private final Handler handler;

    public LooperScheduler(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public Worker createWorker() {
        return new Worker() {
            private final CompositeSubscription tasks = new CompositeSubscription();

            @Override
            public Subscription schedule(Action0 action) {
                // An immediate action is still posted with zero delay, so it runs later on the
                // Looper's thread and never inline in the caller.
                return schedule(action, 0, TimeUnit.MILLISECONDS);
            }

            @Override
            public Subscription schedule(final Action0 action, long delayTime, TimeUnit unit) {
                // Once the worker is unsubscribed, new actions are refused with an
                // already-unsubscribed Subscription.
                if (tasks.isUnsubscribed()) {
                    return Subscriptions.unsubscribed();
                }
                // A one-slot array lets the Runnable refer to the Subscription that is created
                // after it.
                final Subscription[] self = new Subscription[1];
                final Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Checked again at run time, because the worker may be unsubscribed
                            // after the message was posted.
                            if (!tasks.isUnsubscribed()) {
                                action.call();
                            }
                        } finally {
                            // Removed in finally, so a finished or throwing action does not stay
                            // in tasks.
                            tasks.remove(self[0]);
                        }
                    }
                };
                Subscription task = Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        handler.removeCallbacks(run);
                    }
                });
                self[0] = task;
                tasks.add(task);
                Message message = Message.obtain(handler, run);
                // Tagging the message with this worker lets unsubscribe remove all of the worker's
                // messages by that token.
                message.obj = this;
                handler.sendMessageDelayed(message, unit.toMillis(delayTime));
                return task;
            }

            @Override
            public void unsubscribe() {
                tasks.unsubscribe();
                handler.removeCallbacksAndMessages(this);
            }

            @Override
            public boolean isUnsubscribed() {
                return tasks.isUnsubscribed();
            }
        };
    }
}
