/*
 * Shows the daily check-in page: the current gold, the number of check-in days, a check-in button
 * and a list of reward tasks. loadData, onInitData and onShow ask the presenter to refresh, and
 * the presenter answers through showDailyInfo or onError. The button shows loading and calls
 * presenter.checkIn; onAttendanceSuccess then updates the page locally and opens
 * DailyAttendanceSuccessFragment with the gold amount. The task adapter receives this fragment as
 * its listener and calls back handleTaskReward, getColor and highlightDayText. A user who is not
 * logged in is sent to LoginActivity once the activity is created.
 */
package com.valtelin.huifenxiang.user.daily;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MainActivity;
import com.valtelin.huifenxiang.search.SearchHomeActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import unnamed.BaseMvpFragment3;
import unnamed.CheckInInfo;
import unnamed.CommonUtils;
import unnamed.DailyInfoBean;
import unnamed.DailyRewardContract;
import unnamed.DailyRewardPresenter;
import unnamed.DividerDecoration;
import unnamed.ExposeLibFragment;
import unnamed.DiscloseCreateFragment;
import unnamed.MainFragment;
import unnamed.ModuleType;
import unnamed.SortType;
import unnamed.TaskItem;

/**
 * 签到任务
 */
public class DailyRewardFragment extends BaseMvpFragment3<DailyRewardPresenter> implements DailyRewardContract.TaskListener {

    /**
     * Hidden in initView and shown in onInitData. Its visibility doubles as the flag that onShow
     * checks before refreshing.
     */
    @BindView(R.id.parent_container)
    View mParentContainer;
    @BindView(R.id.sdv_attendance_cover)
    SimpleDraweeView mSdvAttendanceCover;
    @BindView(R.id.tv_attendance_gold_num)
    TextView mTvAttendanceGoldNum;
    @BindView(R.id.tv_attendance_day_num)
    TextView mTvAttendanceDayNum;
    @BindView(R.id.tv_attendance_btn)
    TextView mTvAttendanceBtn;
    @BindView(R.id.rcv_reward_task)
    RecyclerView mRcvRewardTask;
    Unbinder unbinder;
    private DailyRewardTaskAdapter taskAdapter;
    /**
     * Stays empty until showDailyInfo stores the current gold, and is passed unchanged to the
     * success dialog.
     */
    private String goldNum = "";
    /**
     * The day count as a string. onAttendanceSuccess parses it, so by then it must hold a decimal
     * integer.
     */
    private String attendanceDays;

    @Override
    protected int getTitleRes() {
        return R.string.daily_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_daily_reward;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        mParentContainer.setVisibility(View.GONE);
        // The adapter receives this fragment as its TaskListener, which is how task taps reach
        // handleTaskReward.
        taskAdapter = new DailyRewardTaskAdapter(mActivity, this);
        mRcvRewardTask.setLayoutManager(new LinearLayoutManager(mActivity));
        // The divider is transparent, so it adds only spacing between the tasks.
        mRcvRewardTask.addItemDecoration(new DividerDecoration.Builder(mActivity)
                .setColor(getResources().getColor(R.color.transparent))
                .setSizeRes(R.dimen.separation_small).build());
        mRcvRewardTask.setNestedScrollingEnabled(false);
        mRcvRewardTask.setAdapter(taskAdapter);
    }

    @Override
    protected void loadData() {
        presenter.refresh();
    }

    @Override
    public void createPresenter() {
        presenter = new DailyRewardPresenter();
    }

    @Override
    public void showDailyInfo(DailyInfoBean dailyInfoBean) {
        // A missing bean, or one without its check-in section, shows the retry view instead of
        // partial content.
        if (dailyInfoBean != null && dailyInfoBean.getCheckmsg() != null) {
            showContent();
            CheckInInfo attendanceBean = dailyInfoBean.getCheckmsg();
            goldNum = attendanceBean.getCurrgold();
            attendanceDays = attendanceBean.getDays();
            mSdvAttendanceCover.setImageURI(CommonUtils.buildImageUrl(attendanceBean.getPicture()));
            mTvAttendanceGoldNum.setText(getString(R.string.daily_attendance_gold_num, attendanceBean.getCurrgold()));
            // The highlight runs from character 7 up to 2 characters before the end of the
            // formatted day text.
            mTvAttendanceDayNum.setText(presenter.buildHighlightedText(getString(R.string.daily_attendance_day_num, attendanceBean.getDays()), 7, 2));
            // A flagged record disables the button and shows the completed label; otherwise the
            // button is enabled for check-in.
            if (!attendanceBean.isFlagged()) {
                mTvAttendanceBtn.setText(getString(R.string.daily_attendance_btn));
                mTvAttendanceBtn.setEnabled(true);
            } else {
                mTvAttendanceBtn.setEnabled(false);
                mTvAttendanceBtn.setText(getString(R.string.daily_attendance_complete_btn));
            }

            // The list is cleared before adding, so a refresh replaces the tasks instead of
            // appending duplicates.
            if (taskAdapter.getCount() > 0) {
                taskAdapter.clear();
            }
            taskAdapter.addAll(dailyInfoBean.getTasklist());
        } else {
            showRetry();
        }
    }

    @Override
    public void onError(String message) {
        showToast(message);
        showRetry();
    }

    @Override
    public void handleTaskReward(TaskItem bean) {
        if (bean != null) {
            // Each callback maps a task action to a screen to open; onDismiss does nothing.
            presenter.executeTask(bean, new DailyRewardContract.TaskListener.Listener() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onGoHome() {
                    // Under MainActivity, the fragment switches back to MainFragment and passes a
                    // runnable that selects tab 0. Any other host starts MainActivity on tab 0
                    // instead.
                    if (mActivity instanceof MainActivity) {
                        switchTo(MainFragment.class, false, new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) mActivity).selectTab(0);
                            }
                        });
                    } else {
                        MainActivity.launchTab(mActivity, 0);
                    }
                }

                @Override
                public void onGoExposeLib() {
                    startFragment(ExposeLibFragment.newInstance(""));
                }

                @Override
                public void onGoDisclose() {
                    startFragment(new DiscloseCreateFragment());
                }

                @Override
                public void onGoSearch() {
                    SearchHomeActivity.start(getContext(), ModuleType.SELECTION, SortType.PARITY.ordinal(), getString(R.string.search_selection_hint), true, true);
                }
            });
        }
    }

    /**
     * Resolves a colour resource for the adapter through the host activity.
     */
    @Override
    public int getColor(int color) {
        return mActivity.getResources().getColor(color);
    }

    @Override
    public SpannableStringBuilder highlightDayText(String text, int start, int after) {
        return presenter.buildHighlightedText(text, start, after);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings, so the view fields stay null until initView binds them again.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_attendance_btn)
    public void onClick() {
        showLoading();
        presenter.checkIn();
    }

    @Override
    public void onAttendanceSuccess() {
        mTvAttendanceBtn.setEnabled(false);
        mTvAttendanceBtn.setText(getString(R.string.daily_attendance_complete_btn));
        // The day count is raised locally instead of being fetched again: "5" becomes "6".
        // parseInt throws if showDailyInfo never set attendanceDays.
        mTvAttendanceDayNum.setText(presenter.buildHighlightedText(getString(R.string.daily_attendance_day_num, String.valueOf(Integer.parseInt(attendanceDays) + 1)), 7, 2));
        // Passes the gold from the last showDailyInfo, or "" if none has arrived.
        DailyAttendanceSuccessFragment.newInstance(goldNum).show(getFragmentManager(), "");
    }

    @Override
    public void onShow() {
        super.onShow();
        // Refreshes only after onInitData has made the container visible, so a show before
        // initialisation does not reach the presenter.
        if (mParentContainer.getVisibility() == View.VISIBLE) {
            showProgress();
            presenter.refresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!App.isLogin()) {
            LoginActivity.startFromFragment(this);
        }
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        mParentContainer.setVisibility(View.VISIBLE);
        // Data is requested only for a logged-in user; otherwise the container becomes visible but
        // stays empty until a later refresh.
        if (App.isLogin()) {
            showProgress();
            presenter.refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than OK for request code 200 closes this fragment; any other combination
        // leaves it open.
        if (resultCode != Activity.RESULT_OK && requestCode == 200) {
            finish();
        }
    }
}
