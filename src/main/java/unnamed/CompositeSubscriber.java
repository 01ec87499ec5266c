package unnamed;

/**
 * 观察者抽象基类.
 *
 */
public abstract class CompositeSubscriber<T> implements Subscription {
    /**
     * Every subscription added here is ended together by unsubscribe(); the final methods stop
     * subclasses from bypassing this shared container.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 添加到回收器中
     *
     * @param s 被代理对象
     */
    public final void add(Subscription s) {
        subscriptions.add(s);
    }

    /**
     * 终止回收器中的所有订阅
     */
    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

    /**
     * @return 是否终止订阅
     */
    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    /**
     * 发出一个数据值时的通知。
     *
     * @param t the value emitted值释放
     */
    public abstract void onSuccess(T t);

    /**
     * 发出异常终止值时的通知。
     *
     * @param t the exception
     */
    public abstract void onError(Throwable t);
}
