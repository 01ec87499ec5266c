package unnamed;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The welfare club application changed state (1: an application was sent): post tells the club
 * screen to check its status again.
 */
public class EventBus {

    private final int status;

    public EventBus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public static void post(int status) {
        EventBus2.getDefault().post(new EventBus(status));
    }

    public static Subscription subscribe(Action1<EventBus> onNext) {
        return EventBus2.getDefault().ofType(EventBus.class).subscribe(onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
