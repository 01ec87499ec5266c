package unnamed;

import rx.Subscription;

/**
 * Ends a subscription a screen holds, if there is one still running.
 */
public final class SubscriptionUtils {
    private SubscriptionUtils() {
    }

    public static void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
