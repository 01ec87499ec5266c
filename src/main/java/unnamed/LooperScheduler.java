package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Runs scheduled actions on the given Looper's thread.
 */
public final class LooperScheduler extends Scheduler {
    private final Scheduler scheduler;

    public LooperScheduler(Looper looper) {
        final Handler handler = new Handler(looper);
        scheduler = Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        });
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
