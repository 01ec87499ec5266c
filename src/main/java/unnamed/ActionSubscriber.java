/*
 * A Subscriber built from three callbacks. onNext, onError and onCompleted each hand their
 * argument, if they have one, straight to the matching action stored at construction, so all its
 * behaviour comes from the caller's actions.
 */
package unnamed;

public final class ActionSubscriber<T> extends Subscriber<T> {
  final Action1<? super T> onNextAction;
  final Action1<Throwable> onErrorAction;
  final Action0 onCompletedAction;

  public ActionSubscriber(Action1<? super T> onNext, Action1<Throwable> onError, Action0 onCompleted) {
    this.onNextAction = onNext;
    this.onErrorAction = onError;
    this.onCompletedAction = onCompleted;
  }

  @Override public void onNext(T t) {
    onNextAction.call(t);
  }

  @Override public void onError(Throwable e) {
    onErrorAction.call(e);
  }

  @Override public void onCompleted() {
    onCompletedAction.call();
  }
}
