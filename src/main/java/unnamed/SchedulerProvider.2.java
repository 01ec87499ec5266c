package unnamed;

public class SchedulerProvider {
    /**
     * One eagerly created instance, shared by every getInstance caller.
     */
    private static final SchedulerProvider instance = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return instance;
    }

    public Scheduler getDefault() {
        return null;
    }

    /**
     * Returns the given action as is; nothing is wrapped.
     */
    public Action process(Action action) {
        return action;
    }
}
