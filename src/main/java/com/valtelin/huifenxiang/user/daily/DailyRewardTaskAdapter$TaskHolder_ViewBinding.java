/*
 * Applies the same binding pattern to the adapter's TaskHolder: four fields are resolved from the
 * row view, and clicks on the task button go to TaskHolder.onClick with the clicked view. The
 * holder reads that view's tag to find which TaskItem was tapped.
 */
package com.valtelin.huifenxiang.user.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class DailyRewardTaskAdapter$TaskHolder_ViewBinding implements Unbinder {
  private DailyRewardTaskAdapter.TaskHolder target;

  private View viewTaskBtn;

  @UiThread
  public DailyRewardTaskAdapter$TaskHolder_ViewBinding(final DailyRewardTaskAdapter.TaskHolder target,
      View source) {
    this.target = target;

    View view;
    target.mSdvTaskCover = Utils.findRequiredViewAsType(source, R.id.sdv_task_cover, "field 'mSdvTaskCover'", SimpleDraweeView.class);
    target.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
    target.mTvCompleteNum = Utils.findRequiredViewAsType(source, R.id.tv_complete_num, "field 'mTvCompleteNum'", TextView.class);
    // One lookup feeds both the field cast and the click listener, so the two always refer to the
    // same button.
    view = Utils.findRequiredView(source, R.id.tv_task_btn, "field 'mTvTaskBtn' and method 'onClick'");
    target.mTvTaskBtn = Utils.castView(view, R.id.tv_task_btn, "field 'mTvTaskBtn'", TextView.class);
    viewTaskBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, because the holder depends on its tag
        // rather than on its own fields.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyRewardTaskAdapter.TaskHolder target = this.target;
    // Fails on a second unbind, since the target was already released by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvTaskCover = null;
    target.mTvTaskName = null;
    target.mTvCompleteNum = null;
    target.mTvTaskBtn = null;

    // viewTaskBtn still refers to the button after mTvTaskBtn is nulled, so the listener is
    // removed through it.
    viewTaskBtn.setOnClickListener(null);
    viewTaskBtn = null;
  }
}
