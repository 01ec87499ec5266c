package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A subscription that calls an action exactly once upon unsubscription.
 */
public final class ActionSubscription implements Subscription {
    final AtomicReference<Action> actionRef;

    public ActionSubscription() {
        actionRef = new AtomicReference<Action>();
    }

    private ActionSubscription(Action action) {
        actionRef = new AtomicReference<Action>(action);
    }

    /**
     * Creates an ActionSubscription with the given action to be executed on unsubscription.
     *
     * @param onUnsubscribe the action to execute
     * @return the new subscription instance
     */
    public static ActionSubscription create(Action onUnsubscribe) {
        return new ActionSubscription(onUnsubscribe);
    }

    static final Action EMPTY_ACTION = new Action() {
        @Override
        public void call() {

        }
    };

    @Override
    public boolean isUnsubscribed() {
        // EMPTY_ACTION marks the unsubscribed state; the no-arg constructor holds null, so it
        // reads as still subscribed.
        return actionRef.get() == EMPTY_ACTION;
    }

    @Override
    public void unsubscribe() {
        if (actionRef.get() != EMPTY_ACTION) {
            // getAndSet swaps in EMPTY_ACTION atomically, so among concurrent callers only one
            // gets the real action and runs it.
            Action action = actionRef.getAndSet(EMPTY_ACTION);
            // A null action, from the no-arg constructor or create(null), is skipped.
            if (action != null && action != EMPTY_ACTION) {
                action.call();
            }
        }
    }
}
