/*
 * Runs the head of the owner's queue as a dispatcher task, but only when that head reports ready,
 * and forwards the finish callback to whichever task it ran.
 */
package unnamed;

class ChainedTask extends TaskDispatcher.Task {

    final LogCache owner;

    TaskDispatcher.Task current;

    ChainedTask(LogCache owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // peek is used first so a head that is not ready stays queued; current stays null when
        // nothing ran, so onFinish then does nothing.
        LogCache.Task task = owner.queue.peek();
        if (task != null && task.isReady()) {
            current = owner.queue.remove();
            current.execute();
        }
    }

    @Override
    public void onFinish() {
        if (null != current) {
            current.onFinish();
        }
    }
}
