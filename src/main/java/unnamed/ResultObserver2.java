/*
 * Callback contract for an asynchronous result: a value, an error, or completion.
 */
package unnamed;

/**
 * Observer返回结果
 */
public interface ResultObserver2<T> {
    void onNext(T t);

    void onError(Throwable e);

    void onCompleted();
}
