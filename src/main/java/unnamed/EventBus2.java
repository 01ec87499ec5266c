/*
 * Holds one process-wide event stream. post pushes an event into it, and ofType gives a subscriber
 * only the events of one class. All three getters return the same instance, and toObservable is
 * the same as ofType.
 */
package unnamed;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: post hands an event to every current subscriber of its type.
 */
public class EventBus2 {

    private static final EventBus2 INSTANCE = new EventBus2();

    /**
     * PublishSubject delivers only events posted after a subscription starts. SerializedSubject
     * lets post be called from several threads.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static EventBus2 getDefault() {
        return INSTANCE;
    }

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public static EventBus2 get() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> ofType(Class<T> type) {
        return bus.ofType(type);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return ofType(type);
    }
}
