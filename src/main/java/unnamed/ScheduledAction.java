package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The held Thread is the one running the action, so FutureSubscription can tell a self-unsubscribe
 * from one made by another thread.
 */
public final class ScheduledAction extends AtomicReference<Thread> implements Subscription, Runnable {
    private static final long serialVersionUID = -3962399486978279857L;
    final Action0 action;
    final CompositeSubscription subscriptions;
    
    /**
     * Creates a scheduled action with its own, empty composite subscription.
     * @param action the action to schedule
     */
    public ScheduledAction(Action0 action) {
        this.action = action;
        this.subscriptions = new CompositeSubscription();
    }
    /**
     * Creates a scheduled action that removes itself from the given parent
     * once it is unsubscribed.
     * @param action the action to schedule
     * @param parent the parent, the {@code remove} method will be called on it
     */
    public ScheduledAction(Action0 action, SubscriptionParent parent) {
        this.action = action;
        this.subscriptions = new CompositeSubscription(new SubscriptionRemover(this, parent));
    }
    
    /**
     * Creates a scheduled action that removes itself from the given parent
     * composite once it is unsubscribed.
     * @param action the action to schedule
     * @param parent the parent composite subscription, the {@code remove} method will be called on it
     */
    public ScheduledAction(Action0 action, CompositeSubscription parent) {
        this.action = action;
        this.subscriptions = new CompositeSubscription(new ParentRemover(this, parent));
    }
    
    @Override
    public void run() {
        try {
            // Set before call() so that an unsubscribe from inside the action sees its own thread
            // and avoids interrupting it.
            lazySet(Thread.currentThread());
            action.call();
        } catch (WorkerException e) {
            // Only WorkerException gets the hint to add onError handling; anything else is
            // reported as fatal.
            reportError(new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e));
            return;
        } catch (Throwable e) {
            reportError(new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e));
            return;
        } finally {
            // Runs on success and failure alike, so the parent removal and future cancellation
            // always happen after a run.
            unsubscribe();
        }
    }

    /**
     * Passes the error to the hooks and then to the current thread's uncaught exception handler.
     */
    void reportError(Throwable ie) {
        RxJavaHooks.onError(ie);
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, ie);
    }
    
    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
    
    @Override
    public void unsubscribe() {
        // Skips the call once the composite is already unsubscribed.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }
    
    /** Adds the future to this composite as a FutureSubscription which un/subscribe calls cancel on. */
    public void addFuture(Future<?> f) {
        subscriptions.add(new FutureSubscription(f));
    }
    /** Adds a subscription to this composite that removes this action from the parent once unsubscribed. */
    public void addParent(SubscriptionParent parent) {
        subscriptions.add(new SubscriptionRemover(this, parent));
    }
    
    /**
     * Removes the scheduled action from its parent composite, only once.
     */
    static final class ParentRemover extends AtomicBoolean implements Subscription {
        private static final long serialVersionUID = 247232374289553518L;
        final ScheduledAction scheduledAction;
        final CompositeSubscription parent;
        
        public ParentRemover(ScheduledAction scheduledAction, CompositeSubscription parent) {
            this.scheduledAction = scheduledAction;
            this.parent = parent;
        }
        @Override
        public boolean isUnsubscribed() {
            // Reflects the action's state, not whether the removal has run.
            return scheduledAction.isUnsubscribed();
        }
        @Override
        public void unsubscribe() {
            if (compareAndSet(false, true)) {
                parent.remove(scheduledAction);
            }
        }
    }
    
    /**
     * Same once-only removal as ParentRemover, but for a SubscriptionParent.
     */
    static final class SubscriptionRemover extends AtomicBoolean implements Subscription {
        private static final long serialVersionUID = 247232374289553518L;
        final ScheduledAction scheduledAction;
        final SubscriptionParent parent;
        
        public SubscriptionRemover(ScheduledAction scheduledAction, SubscriptionParent parent) {
            this.scheduledAction = scheduledAction;
            this.parent = parent;
        }
        @Override
        public boolean isUnsubscribed() {
            return scheduledAction.isUnsubscribed();
        }
        @Override
        public void unsubscribe() {
            if (compareAndSet(false, true)) {
                parent.remove(scheduledAction);
            }
        }
    }
    
    /**
     * Interrupts the running task only when another thread cancels. The thread running the action,
     * as in run's finally, cancels without interrupting itself.
     */
    final class FutureSubscription implements Subscription {
        private final Future<?> future;
        
        FutureSubscription(Future<?> future) {
            this.future = future;
        }
        @Override
        public void unsubscribe() {
            if (ScheduledAction.this.get() != Thread.currentThread()) {
                future.cancel(true);
            } else {
                future.cancel(false);
            }
        }
        @Override
        public boolean isUnsubscribed() {
            // A future that finished without being cancelled reports false here.
            return future.isCancelled();
        }
    }
}
