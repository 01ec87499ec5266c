/*
 * Checks that one open() on a ConditionLatch wakes two threads that are already blocked in
 * block().
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ConditionLatchTest {
    /** Opening the latch lets every thread that waits on it through. */
    @Test(timeout = 20000)
    public void openReleasesEveryWaiter() throws Exception {
        ConditionLatch latch = new ConditionLatch();
        Thread[] waiters = new Thread[2];
        for (int i = 0; i < waiters.length; i++) {
            waiters[i] = new Thread(() -> {
                try {
                    latch.block();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            // Daemon threads so that a latch that never opens cannot keep the JVM running; the
            // 20-second timeout fails the test instead.
            waiters[i].setDaemon(true);
            waiters[i].start();
        }
        for (Thread waiter : waiters) {
            while (waiter.getState() != Thread.State.WAITING) Thread.sleep(5);
        }
        latch.open();
        for (Thread waiter : waiters) {
            // A bounded join, so a stuck waiter shows up as a failed assertion rather than a hang.
            waiter.join(2000);
            assertFalse(waiter.isAlive());
        }
    }
}
