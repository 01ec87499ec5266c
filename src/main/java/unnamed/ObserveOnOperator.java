/*
 * Moves a stream's notifications onto a scheduler's worker through a bounded single-producer queue
 * while honouring the child's requests. For immediate or trampoline schedulers, call returns the
 * child unwrapped. Otherwise it builds an ObserveOnSubscriber, which requests a full buffer
 * upstream, queues each value and uses a work counter so that only one drain loop runs on the
 * worker at a time. The drain emits up to the child's demand, requests more from upstream in
 * batches, and delivers the terminal event as delayError dictates.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Delivers events on the specified Scheduler asynchronously via a bounded buffer.
 * 
 * @param <T>
 *            the transmitted value type
 */
public final class ObserveOnOperator<T> implements Observable.Operator<T, T> {

    private final Scheduler scheduler;
    private final boolean delayError;
    private final int bufferSize;

    /**
     * Constructs an ObserveOnOperator.
     * 
     * @param scheduler
     *            the Scheduler to deliver events on
     * @param delayError
     *            should delay error forward?
     * @param bufferSize
     *            queue size
     */
    public ObserveOnOperator(Scheduler scheduler, boolean delayError, int bufferSize) {
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = (bufferSize > 0) ? bufferSize :  RingBuffer.SIZE;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        // these schedulers are passed through without an ObserveOnSubscriber
        if (scheduler instanceof ImmediateScheduler) {
            return child;
        }

        if (scheduler instanceof TrampolineScheduler) {
            return child;
        }

        // init must run before the wrapper is returned: it installs the producer on the child and
        // adds the worker and this wrapper to the child's subscriptions.
        ObserveOnSubscriber<T> parent = new ObserveOnSubscriber<>(scheduler, child, delayError,
                bufferSize);
        parent.init();
        return parent;
    }

    static final class ObserveOnSubscriber<T> extends Subscriber<T> implements Action {
        final Subscriber<? super T> child;
        final Scheduler.Worker worker;
        final boolean delayError;
        /**
         * Three quarters of the buffer, e.g. 128 - 32 = 96 for a buffer of 128; after that many
         * emissions, the same number is requested from upstream.
         */
        final int limit;
        final Queue<Object> queue;

        /**
         * requested holds the child's outstanding demand, and wip counts schedule calls not yet
         * absorbed by the drain loop, so a nonzero wip means a drain is queued or running.
         */
        final AtomicLong requested = new AtomicLong();
        final AtomicLong wip = new AtomicLong();

        long emitted;
        /**
         * error is written before the volatile finished flag, so a drain that reads finished as
         * true also sees the error.
         */
        Throwable error;
        volatile boolean finished;

        public ObserveOnSubscriber(Scheduler scheduler, Subscriber<? super T> child,
                boolean delayError, int bufferSize) {
            this.child = child;
            this.worker = scheduler.createWorker();
            this.delayError = delayError;
            int calculatedSize = (bufferSize > 0) ? bufferSize :  RingBuffer.SIZE;
            limit = calculatedSize - (calculatedSize >> 2);

            Queue<Object> q;
            if (Unsafe.isUnsafeAvailable()) {
                q = new SpscArrayQueue<>(calculatedSize);
            } else {
                q = new BoundedSpscQueue<>(calculatedSize);
            }
            this.queue = q;
            // The first upstream request covers the whole queue, so an upstream that honours
            // requests never makes offer fail.
            request(calculatedSize);
        }

        void init() {
            final Subscriber<? super T> localChild = this.child;
            localChild.setProducer(new RequestProducer() {
                @Override
                public void request(long n) {
                    if (n > 0) {
                        BackpressureUtils.getAndAddRequest(requested, n);
                        schedule();
                    }
                }
            });
            localChild.add(worker);
            localChild.add(this);
        }

        @Override
        public void onNext(T t) {
            if (isUnsubscribed() || finished) {
                return;
            }
            // A full queue means upstream sent more than was requested, and this is turned into an
            // error rather than the value being dropped.
            if (!queue.offer(NotificationLite.next(t))) {
                onError(new BackpressureException());
                return;
            }
            schedule();
        }

        @Override
        public void onCompleted() {
            if (isUnsubscribed() || finished) {
                return;
            }
            finished = true;
            schedule();
        }

        @Override
        public void onError(Throwable e) {
            if (isUnsubscribed() || finished) {
                RxJavaHooks.onError(e);
                return;
            }
            error = e;
            finished = true;
            schedule();
        }

        protected void schedule() {
            // Only the call that raises wip from 0 schedules the drain. Later calls only bump the
            // counter, and the running drain picks them up when it subtracts missed and loops
            // again.
            if (wip.getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        @Override
        public void call() {
            // missed starts at 1 to account for the schedule call that started this drain.
            long missed = 1L;
            long currentEmission = emitted;

            final Queue<Object> q = queue;
            final Subscriber<? super T> localChild = child;

            do {
                long r = requested.get();

                // Emission continues while demand remains; e.g. with requested at 5 and
                // currentEmission at 2, up to three more items go out.
                while (r != currentEmission) {
                    boolean done = finished;
                    Object v = q.poll();
                    boolean empty = v == null;

                    if (checkTerminated(done, empty, localChild, q)) {
                        return;
                    }

                    // did poll fail or no value
                    if (empty) {
                        break;
                    }

                    localChild.onNext(NotificationLite.getValue(v));

                    currentEmission++;
                    // replenish upstream after every batch of limit items
                    if (currentEmission == limit) {
                        // produced subtracts the finished batch from requested and its result
                        // becomes the new demand r, and the same count is requested upstream so
                        // the queue refills as it drains.
                        r = BackpressureUtils.produced(requested, currentEmission);
                        request(currentEmission);
                        currentEmission = 0L;
                    }
                }

                if (r == currentEmission) {
                    // no outstanding demand: only check for termination
                    boolean done = finished;
                    boolean empty = queue.isEmpty();
                    if (checkTerminated(done, empty, localChild, q)) {
                        return;
                    }
                }

                emitted = currentEmission;
                // If more schedule calls arrived during this pass, wip stays nonzero and the loop
                // runs again instead of a new task being scheduled.
                missed = wip.addAndGet(-missed);
            } while (missed != 0L);
        }

        boolean checkTerminated(boolean done, boolean isEmpty, Subscriber<? super T> actual,
                Queue<Object> q) {
            if (actual.isUnsubscribed()) {
                q.clear();
                return true;
            }
            if (done) {
                // In delay-error mode, the terminal event, error or completion, is delivered only
                // once the queue is empty.
                if (delayError) {
                    if (isEmpty) {
                        Throwable e = error;
                        try {
                            if (e != null) {
                                actual.onError(e);
                            } else {
                                actual.onCompleted();
                            }
                        } finally {
                            worker.unsubscribe();
                        }
                    }
                } else {
                    // Without delayError, an error discards queued values and is delivered at
                    // once, while completion still waits for an empty queue.
                    Throwable e = error;
                    if (e != null) {
                        q.clear();
                        try {
                            actual.onError(e);
                        } finally {
                            worker.unsubscribe();
                        }
                        return true;
                    } else
                        if (isEmpty) {
                            try {
                                actual.onCompleted();
                            } finally {
                                worker.unsubscribe();
                            }
                            return true;
                        }
                }
            }

            return false;
        }
    }
}
