/*
 * Carries one merchant's new follow state and fan count over the shared EventBus2 bus. post builds
 * and publishes an event, and subscribe hands the CouponFollowEvent items from the bus to the
 * given action.
 */
package unnamed;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A merchant's follow state changed (2 followed, 1 not), with its new fan count.
 */
public class CouponFollowEvent {
    private final String proprietorId;
    private final int followState;
    private final int fansCount;

    public CouponFollowEvent(String proprietorId, int followState, int fansCount) {
        this.proprietorId = proprietorId;
        this.followState = followState;
        this.fansCount = fansCount;
    }

    public static void post(String proprietorId, int followState, int fansCount) {
        EventBus2.getDefault().post(new CouponFollowEvent(proprietorId, followState, fansCount));
    }

    /**
     * Unchecked because onNext is a raw Action1.
     */
    @SuppressWarnings("unchecked")
    public static Subscription subscribe(Action1 onNext) {
        // Supplying an error action keeps RxJava from raising OnErrorNotImplementedException; the
        // failure is only printed.
        return EventBus2.getDefault().ofType(CouponFollowEvent.class).subscribe(onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public String getProprietorId() {
        return proprietorId;
    }

    public int getFollowState() {
        return followState;
    }

    public int getFansCount() {
        return fansCount;
    }
}
