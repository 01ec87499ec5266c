/*
 * Runs queued actions one at a time through the given handler, each holding the head of the queue
 * until its timeout elapses. post drops blocked actions, runs some at once, and sends the rest to
 * the handler, which calls enqueue. Processing starts only when enqueue makes the queue non-empty,
 * and after each timeout scheduleTimeout removes the head and runs the next action, so the queue
 * is the state shared along this chain.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ActionDispatcher {
  /**
   * The head is the action currently running; it stays queued until its timeout fires.
   */
  private Queue<PendingAction> queue = new ConcurrentLinkedQueue<>();
  private Handler handler;

  public ActionDispatcher(Handler mainHandler) {
    this.handler = mainHandler;
  }

  public void post(final PendingAction action) {
    if (isBlockedByHead(action)) {
      return;
    }
    // action type 4 runs at once when nothing is queued and we are on the main thread
    if (action.action == 4 && queue.isEmpty() &&
        Thread.currentThread() == Looper.getMainLooper().getThread()) {
      action.run();
    } else {
      handler.post(new Runnable() {
        @Override
        public void run() {
          enqueue(action);
        }
      });
    }
  }

  private void enqueue(PendingAction action) {
    queue.add(action);
    // Only an action that lands in an empty queue starts processing; later ones wait for the
    // timeout chain to reach them.
    if (queue.size() == 1) {
      processQueue();
    }
  }

  private void processQueue() {
    if (queue.isEmpty()) {
      return;
    }
    PendingAction action = queue.peek();
    action.run();
    scheduleTimeout(action);
  }

  private void scheduleTimeout(final PendingAction action) {
    // For type 1 with a host found, the timeout becomes the host's timeout plus 60 ms, e.g. 300
    // gives 360; otherwise the action's own timeout stays.
    if (action.action == 1) {
      DelegateHost top = DelegateHosts.find(action.fragmentManager);
      if (top != null) {
        long delegateTimeout = top.getConfig().getTimeout();
        action.timeout = 60L + delegateTimeout;
      }
    }
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Drops the action that just ran, then runs the next one if any.
        queue.poll();
        processQueue();
      }
    }, action.timeout);
  }

  private boolean isBlockedByHead(PendingAction action) {
    // A type 3 action is dropped silently while a type 1 action is at the head.
    if (action.action == 3) {
      PendingAction head = queue.peek();
      if (head != null && head.action == 1) {
        return true;
      }
    }
    return false;
  }
}
