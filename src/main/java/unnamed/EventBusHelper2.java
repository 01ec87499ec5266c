package unnamed;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Posted on EventBus2 when the user's favourites changed (an item was added or removed).
 */
public class EventBusHelper2 {

    public static void notifyChanged() {
        EventBus2.getDefault().post(new EventBusHelper2());
    }

    public static void postFavoriteChanged() {
        notifyChanged();
    }

    @SuppressWarnings("unchecked")
    public static Subscription subscribe(Action1 onNext) {
        return EventBus2.getDefault().ofType(EventBusHelper2.class).subscribe(onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
