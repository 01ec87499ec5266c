package unnamed;

import java.util.List;

/**
 * The daily check-in page as daily_reward_data answers it: today's check-in and the tasks.
 */
public class DailyInfoBean {
    private CheckInInfo checkmsg;
    private List<TaskItem> tasklist;

    public CheckInInfo getCheckmsg() {
        return checkmsg;
    }

    public List<TaskItem> getTasklist() {
        return tasklist;
    }
}
