package unnamed;

import rx.Subscription;

public class SubscriptionHolder {
    private Subscription subscription;

    // Unsubscribes the previously held subscription before keeping the new one.
    public Subscription swapSubscription(Subscription subscription){
        cancel();
        this.subscription = subscription;
        return this.subscription;
    }

    /**
     * Unsubscribes only when a subscription is held and still active, so a null or finished one is
     * ignored.
     */
    private void cancel(){
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
