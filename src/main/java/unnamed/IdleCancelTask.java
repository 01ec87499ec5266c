/*
 * Starts the holder's next queued task when any exist; otherwise it cancels the idle future
 * without interrupting it, then clears it.
 */
package unnamed;

class IdleCancelTask implements Runnable {
  final Pool.Worker.WorkerHolder holder;

  IdleCancelTask(Pool.Worker.WorkerHolder holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    if (holder.tasks.size() != 0) {
      holder.startNext();
    } else if (holder.idleFuture != null) {
      holder.idleFuture.cancel(false);
      holder.idleFuture = null;
    }
  }
}
