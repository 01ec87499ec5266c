package unnamed;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The cart changed: postEvent tells the screens that show cart contents or counts.
 */
public class AppEvents {

    public static void postEvent() {
        EventBus2.getDefault().post(new AppEvents());
    }

    @SuppressWarnings("unchecked")
    public static Subscription subscribeEvent(Action1 onNext) {
        return EventBus2.getDefault().ofType(AppEvents.class).subscribe(onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
