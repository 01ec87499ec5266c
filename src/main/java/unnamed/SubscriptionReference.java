package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscriptionReference extends AtomicReference<Subscription> implements Subscription {

    private static final long serialVersionUID = 995205034283130269L;

    /**
     * Returns the contained subscription or {@link Subscriptions#unsubscribed()} if this
     * object has been unsubscribed.
     * @return the contained subscription or {@link Subscriptions#unsubscribed()} if this
     * object has been unsubscribed
     */
    public Subscription getSubscription() {
        Subscription subscription = super.get();
        if (subscription == EmptySubscription.INSTANCE) {
            subscription = Subscriptions.unsubscribed();
        }
        return subscription;
    }

    /**
     * Change the contained Subscription to the next Subscription or unsubscribes
     * the next Subscription if the underlying subscription has been unsubscribed.
     * @param next the next Subscription
     * @return true if successful, false if the update failed because the current subscription
     * has been unsubscribed
     */
    public boolean replace(Subscription next) {
        for (;;) {
            Subscription current = get();
            if (current == EmptySubscription.INSTANCE) {
                if (next != null) {
                    next.unsubscribe();
                }
                return false;
            }

            if (compareAndSet(current, next)) {
                if (current != null) {
                    current.unsubscribe();
                }
                return true;
            }
        }
    }

    @Override
    public void unsubscribe() {
        Subscription current = get();
        if (current != EmptySubscription.INSTANCE) {
            current = getAndSet(EmptySubscription.INSTANCE);
            if (current != null && current != EmptySubscription.INSTANCE) {
                current.unsubscribe();
            }
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return get() == EmptySubscription.INSTANCE;
    }
}
