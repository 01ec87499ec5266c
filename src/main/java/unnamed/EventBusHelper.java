package unnamed;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Posted on EventBus2 when a coupon was added to the welfare list (Ams.refresh): the add screens
 * close and the welfare home reloads its list.
 */
public class EventBusHelper {

    public static void post() {
        EventBus2.getDefault().post(new EventBusHelper());
    }

    @SuppressWarnings("unchecked")
    public static Subscription subscribe(Action1 onNext) {
        return EventBus2.getDefault().ofType(EventBusHelper.class).subscribe(onNext);
    }

    public static Subscription observeEvent(Action1<EventBusHelper> onNext) {
        return subscribe(onNext);
    }

    /** Nothing is kept between events: there is nothing left to drop. */
    public static void unregister() {
    }
}
