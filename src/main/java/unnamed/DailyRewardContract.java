package unnamed;

import android.text.SpannableStringBuilder;

/**
 * The daily check-in screen as its presenter and task list see it.
 */
public interface DailyRewardContract {

    interface TaskListener extends BaseView {

        void showDailyInfo(DailyInfoBean dailyInfoBean);

        void onError(String message);

        void onAttendanceSuccess();

        /** A task's button was tapped. */
        void handleTaskReward(TaskItem bean);

        int getColor(int color);

        SpannableStringBuilder highlightDayText(String text, int start, int after);

        /** Where a task's link leads. */
        interface Listener {
            void onDismiss();

            void onGoHome();

            void onGoExposeLib();

            void onGoDisclose();

            void onGoSearch();
        }
    }
}
