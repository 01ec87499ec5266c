/*
 * Creates daemon threads named by a prefix plus a running count held in the inherited AtomicLong.
 * The shared noThreadsFactory fails every request with an AssertionError.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class DaemonThreadFactory extends AtomicLong implements ThreadFactory {

    private static final long serialVersionUID = -8841098858898482335L;
    public static final ThreadFactory noThreadsFactory = new ThreadFactory() {

        @Override
        public Thread newThread(Runnable r) {
            throw new AssertionError("No threads allowed.");
        }
    };
    final String prefix;

    public DaemonThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet starts the count at 1, so prefix "io-" yields "io-1", then "io-2".
        Thread t = new Thread(r, prefix + incrementAndGet());
        t.setDaemon(true);
        return t;
    }
}
