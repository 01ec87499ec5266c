/*
 * Subscribes the given action to each LoginEvent on the shared EventBus2 stream; an error is only
 * printed and ends that subscription, and the caller must unsubscribe the returned Subscription to
 * stop listening.
 */
package unnamed;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Posted on EventBus2 by SessionManager; subscribe listens for it.
 */
public class LoginEvent {

    @SuppressWarnings("unchecked")
    public static Subscription subscribe(Action1 onNext) {
        return EventBus2.getDefault().ofType(LoginEvent.class).subscribe(onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
