/*
 * Fills the daily reward task list. Each TaskHolder inflates item_daily_reward_task and shows a
 * TaskItem's cover, name, progress and reward button. Button taps go back to the TaskListener
 * given to the adapter. That listener both formats the progress text and handles reward claims, so
 * it must be non-null before any row binds.
 */
package com.valtelin.huifenxiang.user.daily;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.DailyRewardContract;
import unnamed.TaskItem;

/**
 * 日常奖励任务适配器
 */

public class DailyRewardTaskAdapter extends BaseRecyclerAdapter<TaskItem> {

    /**
     * Used during binding for progress styling and during clicks for claims; it is fixed at
     * construction.
     */
    private final DailyRewardContract.TaskListener listener;

    public DailyRewardTaskAdapter(Context context, DailyRewardContract.TaskListener mView) {
        super(context);
        this.listener = mView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder; viewType is not consulted.
        return new TaskHolder(parent);
    }

    public class TaskHolder extends BaseViewHolder<TaskItem> {
        @BindView(R.id.sdv_task_cover)
        SimpleDraweeView mSdvTaskCover;
        @BindView(R.id.tv_task_name)
        TextView mTvTaskName;
        @BindView(R.id.tv_complete_num)
        TextView mTvCompleteNum;
        @BindView(R.id.tv_task_btn)
        TextView mTvTaskBtn;

        public TaskHolder(ViewGroup parent) {
            super(parent, R.layout.item_daily_reward_task);
            // Binding runs after the super constructor has set itemView, which is the view the
            // annotated fields are looked up in.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TaskItem data) {
            super.setData(data);
            // A null item changes nothing, so the views and tag from the holder's previous use
            // stay as they were.
            if (null != data) {
                mSdvTaskCover.setImageURI(CommonUtils.toUri(data.getPicture()));
                mTvTaskName.setText(data.getTaskName());
                // The progress string is formatted from finished and total counts. The two numeric
                // arguments go unchanged to the listener, which decides how the text is
                // highlighted.
                mTvCompleteNum.setText(listener.highlightDayText(getContext().getString(R.string.daily_task_complete_num, data.getHasFinished(), data.getCount()), 4, 2));
                // An unflagged item gets an enabled button showing its gold amount; a flagged one
                // gets a disabled button with the completed text.
                if (!data.isFlagged()) {
                    mTvTaskBtn.setEnabled(true);
                    mTvTaskBtn.setText(getContext().getString(R.string.daily_task_add_btn, data.getGold()));
                } else {
                    mTvTaskBtn.setEnabled(false);
                    mTvTaskBtn.setText(getContext().getString(R.string.daily_task_add_gold_complete));
                }
                // The tag carries the current item to onClick, and each rebind of a recycled
                // holder overwrites it.
                mTvTaskBtn.setTag(data);
            }
        }

        @OnClick(R.id.tv_task_btn)
        public void onClick(View view) {
            // A holder never bound with data has no tag, so its taps are ignored.
            TaskItem bean = (TaskItem) view.getTag();
            if (null != bean) {
                listener.handleTaskReward(bean);
            }
        }
    }
}
