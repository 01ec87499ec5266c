/*
 * Runs queued tasks one at a time on a single lazily started worker thread and reports each task's
 * start and finish to a main-looper Handler as messages 0 and 1. enqueue starts the worker if none
 * is running; with a positive timeout the worker stops itself after sitting idle that long, and
 * the next enqueue starts a fresh one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 很简单的任务处理队列，任务队列的轮询都在一条线程里面执行
 *
 */
public class TaskDispatcher {
    
    public static abstract class Task {

        public void onStart() {
        }

        public abstract void execute();

        public void onFinish() {
        }
    }

    private Handler handler = null;

    private WorkerThread worker;

    /**
     * Loop flag read by the worker without locking, hence volatile; set by stopWorker and cleared
     * when enqueue starts a new worker.
     */
    private volatile boolean finished = false;

    private volatile Task currentTask;

    private final boolean daemon;

    private int timeoutSeconds = 0;

    public TaskDispatcher() {
        this(false);
    }

    public TaskDispatcher(boolean daemon) {
        this(daemon, 0);
    }

    /**
     * @param daemon 任务线程是否为守护线程
     * @param timeoutSeconds 当这个值大于0的时候，任务线程会在队列为空并且超过这个时长没有新的任务加入时其自动结束
     */
    public TaskDispatcher(boolean daemon, int timeoutSeconds) {
        // Start and finish messages are delivered on the main thread whichever thread calls
        // enqueue.
        this.handler = new MainThreadHandler(this, Looper.getMainLooper());
        this.daemon = daemon;
        this.timeoutSeconds = timeoutSeconds;
    }

    private synchronized void stopWorker() {
        worker = null;
        finished = true;
    }

    public synchronized void enqueue(Task task) {
        // Shares the lock with the worker's idle check: either the worker sees this task in its
        // queue and keeps running, or it has already cleared worker and a new thread is created
        // here.
        if (worker == null) {
            worker = new WorkerThread();
            worker.setDaemon(daemon);
            finished = false;
            worker.start();
        }
        worker.add(task);
    }

    public void enqueueDelayed(Task task, long delay) {
        // Delay is in milliseconds, as for Handler.postDelayed; the task is wrapped in a
        // ResultRunnable and posted to the main-thread handler.
        this.handler.postDelayed(new ResultRunnable(this, task), delay);
    }

    class WorkerThread extends Thread {

        private final LinkedBlockingQueue<Task> taskQueue = new LinkedBlockingQueue<Task>();

        public WorkerThread() {
            super("PackageProcessor");
        }

        public void add(Task task) {
            taskQueue.add(task);
        }

        @Override
        public void run() {
            // A timeout of 0 or less means waiting effectively forever, so the worker never exits
            // on its own; with 30, each poll gives up after 30 idle seconds.
            long timeout = timeoutSeconds > 0 ? timeoutSeconds : Long.MAX_VALUE;
            while (!finished) {
                try {
                    currentTask = taskQueue.poll(timeout, TimeUnit.SECONDS);
                    if (currentTask != null) {
                        // what 0: 任务开始, what 1: 任务结束
                        Message msg = handler.obtainMessage(0, currentTask);
                        handler.sendMessage(msg);
                        // The task runs on this worker thread, between the what 0 and what 1
                        // messages. A runtime exception from execute is logged below and no
                        // what 1 is sent for that task.
                        currentTask.execute();
                        msg = handler.obtainMessage(1, currentTask);
                        handler.sendMessage(msg);
                    } else if (timeoutSeconds > 0) {
                        synchronized (TaskDispatcher.this) {
                            if (taskQueue.isEmpty()) {
                                stopWorker();
                                break;
                            }
                        }
                    }
                } catch (InterruptedException ex) {
                    // An interrupt is logged and polling continues.
                    Logger4.log(ex);
                } catch (RuntimeException ex) {
                    Logger4.log(ex);
                }
            }
        }
    }
}
