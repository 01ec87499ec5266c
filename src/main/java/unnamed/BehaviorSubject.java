package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Subject that emits the most recently observed item to each subscriber as it subscribes,
 * and then relays all subsequently observed items to it.
 *
 * @param <T> the type of item expected to be observed by the Subject
 */
public final class BehaviorSubject<T> extends SubjectBase<T, T> {
    private static final Object[] EMPTY_ARRAY = new Object[0];
    private final PublishSubject<T> state;

    /**
     * Creates a {@link BehaviorSubject} which publishes the last and all subsequent events to each subscriber.
     *
     * @param <T>
     *          the type of item the Subject will emit
     * @return the constructed {@link BehaviorSubject}
     */
    public static <T> BehaviorSubject<T> create() {
        return createWithDefault(null, false);
    }

    /**
     * hasDefault is separate from defaultValue so that a null default can still be cached;
     * create() passes false, so nothing is cached up front.
     */
    private static <T> BehaviorSubject<T> createWithDefault(T defaultValue, boolean hasDefault) {
        final PublishSubject<T> state = new PublishSubject<T>();
        if (hasDefault) {
            state.setValue(NotificationLite.next(defaultValue));
        }
        // Each new subscriber first receives whatever is cached, so it sees the latest item before
        // any later ones.
        state.onAdded = new Action1<PublishSubject.SubjectObserver<T>>() {
            @Override
            public void call(PublishSubject.SubjectObserver<T> o) {
                // emit cached value at the beginning of a subscription
                o.emitFirst(state.getValue());
            }
        };
        // Subscribers arriving after termination take the same path and receive the cached value
        // through emitFirst.
        state.onTerminated = state.onAdded;
        
        return new BehaviorSubject<T>(state, state);
    }

    protected BehaviorSubject(Observable.OnSubscribe<T> onSubscribe, PublishSubject<T> state) {
        super(onSubscribe);
        this.state = state;
    }

    @Override
    public void onCompleted() {
        final Object last = state.getValue();
        // Completion is relayed only while nothing is cached or replayLatest is set; otherwise
        // this call does nothing.
        if (last == null || state.replayLatest) {
            final Object n = NotificationLite.completed();
            
            for (PublishSubject.SubjectObserver<T> bo : state.terminateAndGetObservers(n)) {
                bo.emitNext(n);
            }
        }
    }
    
    @Override
    public void onError(Throwable e) {
        final Object last = state.getValue();
        if (last == null || state.replayLatest) {
            final Object n = NotificationLite.error(e);
            
            // Exceptions thrown by observers are collected so one failing observer does not stop
            // delivery to the rest; they are rethrown together after the loop.
            List<Throwable> errors = null;
                
            for (PublishSubject.SubjectObserver<T> bo : state.terminateAndGetObservers(n)) {
                try {
                    bo.emitNext(n);
                } catch (Throwable ex) {
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
            Exceptions.throwIfAny(errors);
        }
    }
    
    @Override
    public void onNext(T v) {
        final Object last = state.getValue();
        if (last == null || state.replayLatest) {
            final Object n = NotificationLite.next(v);
        
            for (PublishSubject.SubjectObserver<T> bo : state.completeAndGetObservers(n)) {
                bo.emitNext(n);
            }
        }
    }
}
