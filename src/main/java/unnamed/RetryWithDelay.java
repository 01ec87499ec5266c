/*
 * Function for RxJava retryWhen: each error from the source resubscribes it after a delay that
 * grows by 400 ms per attempt. Once maxRetries is exceeded, the error is passed downstream.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.functions.Func1;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Counts retries across every subscription that uses this instance, and nothing shown here
     * resets it.
     */
    private int retryCount;
    private int delayIncrementMillis = 400;

    public RetryWithDelay(final int maxRetries, final int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {

        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // With retryDelayMillis 1000 and maxRetries 2, the waits are 1400 ms and then 1800
                // ms, and the third error is emitted downstream.
                if (++retryCount <= maxRetries) {
                    // When this Observable calls onNext, the original Observable will be retried (i.e. re-subscribed).
                    return Observable.timer(retryDelayMillis + delayIncrementMillis * retryCount,
                            TimeUnit.MILLISECONDS);
                }

                // Max retries hit. Just pass the error along.
                return Observable.error(throwable);
            }
        });
    }
}
