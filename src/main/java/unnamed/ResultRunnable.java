/*
 * When run, passes the captured task to the captured dispatcher's enqueue.
 */
package unnamed;

class ResultRunnable implements Runnable {
    final TaskDispatcher target;
    final TaskDispatcher.Task argument;
    ResultRunnable(TaskDispatcher dispatcher, TaskDispatcher.Task task) {
        target = dispatcher;
        argument = task;
    }

    @Override
    public void run() {
        target.enqueue(argument);
    }
}
