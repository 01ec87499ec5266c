/*
 * Adapts three callbacks into a ResultObserver2. Each of onNext, onError and onCompleted forwards
 * its argument, if it has one, to the matching action given to the constructor, with no other
 * state or checks.
 */
package unnamed;

public final class ActionObserver<T> implements ResultObserver2<T> {
  final Action1<? super T> onNextAction;
  final Action1<? super Throwable> onErrorAction;
  final Action0 onCompletedAction;

  public ActionObserver(Action1<? super T> onNext, Action1<? super Throwable> onError, Action0 onCompleted) {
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
