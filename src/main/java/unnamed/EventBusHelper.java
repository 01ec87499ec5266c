package unnamed;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Posted on EventBus2 when a coupon was added to the welfare list (Ams.refresh). The add screens
 * close on it (observeEvent); the welfare home, hidden under them meanwhile, gets the last one when
 * it shows again (subscribe) and drops it (unregister) before reloading.
 */
public class EventBusHelper {
    private static EventBusHelper sticky;

    public static void post() {
        EventBusHelper event = new EventBusHelper();
        sticky = event;
        EventBus2.getDefault().post(event);
    }

    @SuppressWarnings("unchecked")
    public static Subscription subscribe(Action1 onNext) {
        Observable<EventBusHelper> events = EventBus2.getDefault().ofType(EventBusHelper.class);
        return (sticky != null ? events.startWith(sticky) : events).subscribe(onNext);
    }

    public static Subscription observeEvent(Action1<EventBusHelper> onNext) {
        return EventBus2.getDefault().ofType(EventBusHelper.class).subscribe(onNext);
    }

    /** Drops the last event, so showing the home again does not reload it twice. */
    public static void unregister() {
        sticky = null;
    }
}
