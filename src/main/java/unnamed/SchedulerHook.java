/*
 * One shared instance through getInstance; getDefault supplies no scheduler (null), and process
 * hands each action back unchanged.
 */
package unnamed;

import rx.Scheduler;
import rx.functions.Action0;

public class SchedulerHook {
    private static final SchedulerHook instance = new SchedulerHook();

    public static SchedulerHook getInstance() {
        return instance;
    }

    public Scheduler getDefault() {
        return null;
    }

    public Action0 process(Action0 action) {
        return action;
    }
}
