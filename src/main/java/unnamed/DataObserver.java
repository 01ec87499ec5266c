/*
 * Callback contract that receives a Subscription when work starts, then a completion signal.
 */
package unnamed;

public interface DataObserver {
    void onSubscribe(Subscription subscription);
    void onCompleted();
}
