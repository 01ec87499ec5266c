/*
 * Event object carrying an avatar string. subscribeAvatar attaches the given action to EventBus2's
 * default observable of UserAvatar events and prints the stack trace of any stream error.
 */
package unnamed;

import rx.Subscription;
import rx.functions.Action1;

public class UserAvatar {
    private String avatar;

    public UserAvatar(String avatar){
        this.avatar = avatar;
    }

    public String getAvatar(){
        return avatar;
    }

    /**
     * The caller owns the returned Subscription and must unsubscribe it. The explicit error action
     * keeps RxJava from raising its missing-onError exception.
     */
    public static Subscription subscribeAvatar(Action1<UserAvatar> onNext) {
        return EventBus2.getDefault().toObservable(UserAvatar.class)
                .subscribe(
                        onNext,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                );
    }
}
