/*
 * Carries the new nickname. It also subscribes an action to these events on EventBus2.
 * subscribeNickName only passes through to subscribe. The returned Subscription is what the
 * subscriber ends when it no longer wants events.
 */
package unnamed;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Posted on EventBus2 when the user's nickname has been changed.
 */
public class UpdateNickNameEvent {
    private String nickName;

    public UpdateNickNameEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public static Subscription subscribe(Action1<UpdateNickNameEvent> onNext) {
        return EventBus2.getDefault().toObservable(UpdateNickNameEvent.class)
                .subscribe(
                        onNext,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // An error ends an Rx subscription, so after one is printed here
                                // the action gets no further nickname events.
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    public static Subscription subscribeNickName(Action1<UpdateNickNameEvent> onNext) {
        return subscribe(onNext);
    }
}
