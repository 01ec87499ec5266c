/*
 * One-shot timer: send records the start time, then exactly one of stop or cancel records the end
 * and releases the latch. A value of -1 marks a time not yet set, so calling these out of order or
 * twice throws IllegalStateException.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

final class LatencyTimer {
    private final CountDownLatch doneLatch = new CountDownLatch(1);
    private long startNanos = -1;
    private long endNanos = -1;

    void send() {
        if (startNanos != -1) {
            throw new IllegalStateException();
        }
        startNanos = System.nanoTime();
    }

    void stop() {
        if (endNanos != -1 || startNanos == -1) {
            throw new IllegalStateException();
        }
        endNanos = System.nanoTime();
        doneLatch.countDown();
    }

    void cancel() {
        if (endNanos != -1 || startNanos == -1) {
            throw new IllegalStateException();
        }
        // An end time just before the start marks the run as cancelled rather than finished.
        endNanos = startNanos - 1;
        doneLatch.countDown();
    }
}
