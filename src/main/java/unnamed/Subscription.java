package unnamed;

/**
 * Allows cancellation of a subscription.
 */
public interface Subscription {
    /**
     * Stops the receipt of notifications.
     */
    void unsubscribe();

    /**
     * Indicates whether this {@code Subscription} is currently unsubscribed.
     * 
     * @return {@code true} if this {@code Subscription} is currently unsubscribed, {@code false} otherwise.
     */
    boolean isUnsubscribed();
}
