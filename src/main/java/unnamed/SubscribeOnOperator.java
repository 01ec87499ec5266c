/*
 * Moves the subscription to the source onto a worker taken from the given scheduler. call wraps
 * the downstream subscriber so that events are forwarded and the worker is released on completion
 * or error. Requests for more items are routed back onto the worker unless they already come from
 * the subscribing thread.
 */
package unnamed;

/**
 * Asynchronously subscribes Subscribers to this Observable on the specified Scheduler.
 *
 * 此操作用于指定Observable自身在哪个线程上运行。
 *
 * @param <T>
 *            the value type
 */
public final class SubscribeOnOperator<T> implements Observable.OnSubscribe<T> {
    final Scheduler scheduler;

    final Observable<T> source;

    /**
     * Constructor.
     *  @param source the source Observable
     * @param scheduler the Scheduler to use
     */
    public SubscribeOnOperator(Observable<T> source, Scheduler scheduler) {
        this.scheduler = scheduler;
        this.source = source;
    }

    /**
     * 订阅此 Observable，即将其订阅绑定到一个 Worker 上。
     */
    @Override
    public void call(final Subscriber<? super T> subscriber) {

        // 创建一个 Worker，并将其加入到 Subscriber 中。
        final Scheduler.Worker inner = scheduler.createWorker();
        // Adding the worker to the subscriber ties their lifetimes, so unsubscribing downstream
        // also cancels any work still scheduled.
        subscriber.add(inner);

        inner.schedule(new Action0() {
            @Override
            public void call() {
                // Remembers the thread that performs the subscription, for the request check in
                // setProducer.
                final Thread t = Thread.currentThread();
                Subscriber<T> s = new Subscriber<T>(subscriber) {
                    @Override
                    public void onNext(T t) {
                        subscriber.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // The finally releases the worker even if the downstream handler
                            // throws.
                            subscriber.onError(e);
                        } finally {
                            inner.unsubscribe();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        try {
                            subscriber.onCompleted();
                        } finally {
                            inner.unsubscribe();
                        }
                    }

                    @Override
                    public void setProducer(final RequestProducer p) {
                        subscriber.setProducer(new RequestProducer() {
                            @Override
                            public void request(final long n) {
                                // A request made on the subscribing thread calls the producer at
                                // once. A request from any other thread is queued on the worker
                                // instead, so the producer is called on that thread or through the
                                // worker.
                                if (t == Thread.currentThread()) {
                                    p.request(n);
                                } else {
                                    inner.schedule(new Action0() {
                                        @Override
                                        public void call() {
                                            p.request(n);
                                        }
                                    });
                                }
                            }
                        });
                    }
                };

                // The subscription happens inside the scheduled action, so the source's subscribe
                // logic runs on the worker rather than on the caller's thread.
                source.subscribeActual(s);
            }
        });
    }
}
