/*
 * Drives the daily check-in screen through its attached TaskListener. refresh and checkIn call
 * UserServiceClient; when the observer fires and a view is still attached, they hide loading and
 * pass on the data or the error. executeTask maps a task's link to one Listener callback, and
 * buildHighlightedText styles part of a text with the view's red colour.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.valtelin.huifenxiang.R;

/**
 * The daily check-in screen: loads the check-in and tasks (daily_reward_data), checks in
 * (daily_attendance), and sends a task's tap where its link leads (home, exposelib, disclose,
 * search).
 */
public class DailyRewardPresenter extends BasePresenter<DailyRewardContract.TaskListener> {
    /**
     * One client per presenter, shared by refresh and checkIn.
     */
    private final UserServiceClient model = new UserServiceClient();

    public void refresh() {
        model.getDailyRewardData(new ResultObserver<DailyInfoBean>() {
            @Override
            public void onNext(DailyInfoBean info) {
                // The isViewAttached check drops results that arrive after the view has detached,
                // so a late response does not touch a view that is gone.
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.showDailyInfo(info);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.onError(e.getMessage());
                }
            }
        });
    }

    public void checkIn() {
        model.checkIn(new ResultObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    mvpView.onAttendanceSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    mvpView.hideLoading();
                    // Unlike refresh, a failed check-in goes to showError rather than the view's
                    // onError.
                    mvpView.showError(e.getMessage());
                }
            }
        });
    }

    public void executeTask(TaskItem task, DailyRewardContract.TaskListener.Listener listener) {
        // A null link becomes empty, so the string switch does not throw and falls to onDismiss.
        // For example, link "search" calls onGoSearch, while an unlisted link such as "mall" only
        // dismisses.
        String link = task.getLink() == null ? "" : task.getLink();
        switch (link) {
            case "home":
                listener.onGoHome();
                break;
            case "exposelib":
                listener.onGoExposeLib();
                break;
            case "disclose":
                listener.onGoDisclose();
                break;
            case "search":
                listener.onGoSearch();
                break;
            default:
                listener.onDismiss();
        }
    }

    /** Red, bold and 1.125x over [start, length - after). */
    public SpannableStringBuilder buildHighlightedText(String text, int start, int after) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // after counts the characters left unstyled at the end. For text "签到7天" with start 2 and
        // after 1, end is 4 - 1 = 3, so only "7" gets the three spans.
        int end = text.length() - after;
        builder.setSpan(new ForegroundColorSpan(mvpView.getColor(R.color.red_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.125f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
